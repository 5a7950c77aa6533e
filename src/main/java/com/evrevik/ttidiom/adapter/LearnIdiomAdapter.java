/*
 * Shows IdiomData items as single images sized on each bind. The width is the screen width minus
 * the margin_040 dimension, and the height follows a 300:375 width-to-height ratio. When that
 * height is more than the space given through setHeight, the image is scaled down to fit the
 * height instead. Position 0 shows the section's front cover and every other position shows its
 * back cover, both with rounded corners and a placeholder. Taps pass the position to the listener.
 */
package com.evrevik.ttidiom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.ttidiom.appcommon.interfaces.ViewItemClick;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseRecyclerAdapter;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.IdiomData;

public class LearnIdiomAdapter extends BaseRecyclerAdapter<IdiomData> {

    Context context;
    /**
     * The height in which an image must fit. It is 0 until setHeight is called, and with 0 every
     * computed height is too large, so both sides collapse to 0. setHeight has to run before
     * binding.
     */
    int contentHeight;

    public LearnIdiomAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setHeight(int contentHeight) {
        this.contentHeight = contentHeight;

    }

    ViewItemClick listener;

    public void setListener(ViewItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        final IdiomData idiomData = dataList.get(position);
        String section_front_cover = idiomData.section_front_cover;
        String section_behind_cover = idiomData.section_behind_cover;
        // 图片按 300:375 的宽高比铺满屏宽，超出可用高度时按高度缩放
        int ivWidth = TDevice.getScreenWidth(context) - TextViewUtils.init().getDpValue(context, R.dimen.margin_040);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
        layoutParams.width = ivWidth;
        // The multiplication comes before the division to keep integer precision. Example: ivWidth
        // 1000 with the two dimensions resolving to 375 and 300 gives height 1000 × 375 / 300 =
        // 1250.
        layoutParams.height = ivWidth * TextViewUtils.init().getDpValue(context, R.dimen.margin_375) / TextViewUtils.init().getDpValue(context, R.dimen.margin_300);

        Log.i("fancy", "iv-width = " + layoutParams.width + "  iv-height=" + layoutParams.height);

        // Continuing the example with contentHeight 1000: 1250 > 1000, so the width becomes 1000 ×
        // 300 / 375 = 800 and the height becomes 1000, which keeps the same ratio.
        if (layoutParams.height > contentHeight) {
            layoutParams.width = contentHeight * TextViewUtils.init().getDpValue(context, R.dimen.margin_300) / TextViewUtils.init().getDpValue(context, R.dimen.margin_375);
            layoutParams.height = contentHeight;
            Log.i("fancy", "高度不够 iv-width = " + layoutParams.width + "  iv-height=" + layoutParams.height);
        }

        viewHolder.imageView.setLayoutParams(layoutParams);


        // The corner radius, taken from the margin_010 dimension, is passed to the rounded-corner
        // image loader.
        int radius = TextViewUtils.init().getDpValue(context, R.dimen.margin_010);

        //第一组为封面，显示封面，第二组为正文
        if (position == 0) {
            // bg_learn_temp is the placeholder image passed to the loader for both covers.
            ImageUtil.imageLoadFillet(context, section_front_cover, radius, viewHolder.imageView, R.mipmap.bg_learn_temp);
        } else {
            ImageUtil.imageLoadFillet(context, section_behind_cover, radius, viewHolder.imageView, R.mipmap.bg_learn_temp);
        }

        // A new listener is set per bind so that recycled holders report their current position.
        // setListener must be called before the first tap.
        viewHolder.imageView.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                listener.onClick(position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds the cover image view that onBindViewHolder sizes and loads, plus its parent layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout lnParent;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_cover);
            lnParent = view.findViewById(R.id.ln_parent);
        }
    }

}
