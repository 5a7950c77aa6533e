/*
 * Binds the card items of one stage into a grid and sizes every card from the screen width so that
 * two cards fill a row. Each card shows either a collected mark or a cover, depending on its
 * is_collect flag. The screen width is read once in the constructor, and each bind derives the
 * card, frame and image sizes from it. Each bind then loads the card picture with rounded corners,
 * falling back to a bundled placeholder. Clicks go to the listener set through setListener.
 */
package com.evrevik.ttidiom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.ttidiom.appcommon.interfaces.ViewItemClick;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseRecyclerAdapter;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.StageBean;
import com.evrevik.ttidiom.databinding.ItemStageCardBinding;

public class StageCardAdapter extends BaseRecyclerAdapter<StageBean.CardBean> {
    Context context;
    ViewItemClick listener;

    public void setListener(ViewItemClick listener) {
        this.listener = listener;
    }
    /**
     * Screen width in pixels, read once at construction and used by every bind.
     */
    int width = 0;
    public StageCardAdapter(Context context) {
        super(context);
        this.context = context;
        this.width = TDevice.getScreenWidth(this.context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStageCardBinding item_binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_stage_card, parent, false);
        return new ViewHolder(item_binding);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StageBean.CardBean cardBean = dataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // ivBg is hidden at the start of every bind and shown again only after the sizes and the
        // image request are set.
        viewHolder.binding.ivBg.setVisibility(View.GONE);
        // Exactly one of ivCollect and ivCover is visible, chosen by is_collect; both are set on
        // every bind because holders are reused.
        viewHolder.binding.ivCollect.setVisibility(cardBean.is_collect ? View.VISIBLE : View.GONE);
        viewHolder.binding.ivCover.setVisibility(!cardBean.is_collect ? View.VISIBLE : View.GONE);
        viewHolder.binding.tvName.setText(cardBean.section_title);
        String imgUrl = cardBean.section_front_cover;
        // Reports the position this holder was bound at; the listener is called without a null
        // check, so it must be set before the first click.
        viewHolder.binding.rlParent.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                listener.onClick(position);
            }
        });

        viewHolder.binding.ivImg.setVisibility(View.VISIBLE);
        // Half of the screen width after taking off the margin_031 gap, e.g. a 1080 px screen with
        // a 60 px gap gives (1080 - 60) / 2 = 510 px per card.
        int width_temp = (width - TextViewUtils.init().getDpValue(context, R.dimen.margin_031)) / 2;
        RelativeLayout.LayoutParams rlParamsTemp = (RelativeLayout.LayoutParams) viewHolder.binding.rlParent.getLayoutParams();
        // Height keeps the margin_212 to margin_172 ratio; multiplying before dividing means
        // integer division truncates only once.
        rlParamsTemp.height = (width_temp) * TextViewUtils.init().getDpValue(context, R.dimen.margin_212) / TextViewUtils.init().getDpValue(context, R.dimen.margin_172);
        rlParamsTemp.width = width_temp;
        rlParamsTemp.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHolder.binding.rlParent.setLayoutParams(rlParamsTemp);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.binding.lnImg.getLayoutParams();
        // The image frame spans the full card width, keeps the margin_200 to margin_160 ratio, and
        // is inset by the four margins below.
        params.height = width_temp * TextViewUtils.init().getDpValue(context, R.dimen.margin_200) / TextViewUtils.init().getDpValue(context, R.dimen.margin_160);
        params.width = width_temp;
        params.setMargins(TextViewUtils.init().getDpValue(context, R.dimen.margin_06),
                TextViewUtils.init().getDpValue(context, R.dimen.margin_04),
                TextViewUtils.init().getDpValue(context, R.dimen.margin_06),
                TextViewUtils.init().getDpValue(context, R.dimen.margin_08));
        viewHolder.binding.lnImg.setLayoutParams(params);
        RelativeLayout.LayoutParams params_img = (RelativeLayout.LayoutParams) viewHolder.binding.rlImg.getLayoutParams();
        // The inner image box is margin_012 narrower than the card, with its height scaled by the
        // same margin_200 to margin_160 ratio.
        params_img.height = (width_temp - TextViewUtils.init().getDpValue(context, R.dimen.margin_012)) * TextViewUtils.init().getDpValue(context, R.dimen.margin_200) / TextViewUtils.init().getDpValue(context, R.dimen.margin_160);
        params_img.width = width_temp - TextViewUtils.init().getDpValue(context, R.dimen.margin_012);
        viewHolder.binding.rlImg.setLayoutParams(params_img);

        //卡片图片设置
        int radius_temp = TextViewUtils.init().getDpValue(context, R.dimen.margin_010);
        // With no cover URL the placeholder itself is loaded; otherwise the URL is loaded with the
        // placeholder as its fallback, both with corners rounded by margin_010.
        if (TextUtils.isEmpty(imgUrl)) {
            ImageUtil.imageLoadFillet(holder.itemView.getContext(), R.mipmap.bg_card_temp, radius_temp, 0, viewHolder.binding.ivImg, R.mipmap.bg_card_temp);
        } else {
            ImageUtil.imageLoadFillet(holder.itemView.getContext(), imgUrl, radius_temp, 0, viewHolder.binding.ivImg, R.mipmap.bg_card_temp);
        }

        viewHolder.binding.ivBg.setVisibility(View.VISIBLE);


    }


    /**
     * Keeps the data binding so bind can reach the child views directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemStageCardBinding binding;

        public ViewHolder(ItemStageCardBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

}
