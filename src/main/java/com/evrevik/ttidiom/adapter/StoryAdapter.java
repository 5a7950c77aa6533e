/*
 * Shows a story as a list of pages taken from the text_list of the first StoryData in the adapter,
 * one page per entry. Each page sizes a background image to a 9:16 portrait box from the width
 * passed to setWidth. It plays a page-specific Lottie animation on the first five pages and loads
 * the entry's URL into a second image. Both setWidth and the data must be in place before the list
 * lays out, since binding and the item count read them directly.
 */
package com.evrevik.ttidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.ttidiom.appcommon.interfaces.ViewItemClick;
import com.garrenex.ttidiom.common.base.BaseRecyclerAdapter;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.StoryData;

public class StoryAdapter extends BaseRecyclerAdapter<StoryData> {
    Context context;
    ViewItemClick listener;

    public void setListener(ViewItemClick listener) {
        this.listener = listener;
    }
    public StoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Binding reads mWidth alone to size the page image; with the default of 0 the image box is 0
     * by 0.
     */
    public void setWidth(int mWidth, int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    int mWidth = 0, mHeight = 0;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_single_img, parent, false);
        return new ViewHolder(root);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the first StoryData is used; its text_list entry at this position is the URL loaded
        // into ivText below.
        String url = dataList.get(0).text_list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolder.ivImg.getLayoutParams();
        imgParams.width = mWidth;
        // Height is 16/9 of the width, e.g. 720 px wide gives 720 * 16 / 9 = 1280 px tall.
        imgParams.height = mWidth * 16 / 9;
        viewHolder.ivImg.setLayoutParams(imgParams);

        // Positions 0 to 4 each play their own json file with a matching image asset folder; other
        // positions hide the view, which a recycled holder may have shown an animation in.
        viewHolder.lottieAnimationView.setVisibility(position < 5 ? View.VISIBLE : View.INVISIBLE);
        if (position == 0) {
            viewHolder.lottieAnimationView.setAnimation("wg1.json");
            viewHolder.lottieAnimationView.setImageAssetsFolder("wg1/");
            viewHolder.lottieAnimationView.playAnimation();
        } else if (position == 1) {
            viewHolder.lottieAnimationView.setAnimation("wg2.json");
            viewHolder.lottieAnimationView.setImageAssetsFolder("wg2/");
            viewHolder.lottieAnimationView.playAnimation();
        } else if (position == 2) {
            viewHolder.lottieAnimationView.setAnimation("wg3.json");
            viewHolder.lottieAnimationView.setImageAssetsFolder("wg3/");
            viewHolder.lottieAnimationView.playAnimation();
        } else if (position == 3) {
            viewHolder.lottieAnimationView.setAnimation("wg4.json");
            viewHolder.lottieAnimationView.setImageAssetsFolder("wg4/");
            viewHolder.lottieAnimationView.playAnimation();
        } else if (position == 4) {
            viewHolder.lottieAnimationView.setAnimation("wg5.json");
            viewHolder.lottieAnimationView.setImageAssetsFolder("wg5/");
            viewHolder.lottieAnimationView.playAnimation();
        }

        // Runs for every position, whether or not an animation is shown.
        ImageUtil.imageLoad(context, url, viewHolder.ivText);
    }

    @Override
    public int getItemCount() {
        // One item per text_list entry of the first StoryData; with an empty dataList this call
        // fails, so data must be set before the list is laid out.
        return dataList.get(0).text_list.size();
    }


    /**
     * Caches the background image, the text image and the animation view looked up from
     * item_single_img.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg, ivText;
        LottieAnimationView lottieAnimationView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivText = itemView.findViewById(R.id.iv_text);
            lottieAnimationView = itemView.findViewById(R.id.lottie_view);
        }
    }



}
