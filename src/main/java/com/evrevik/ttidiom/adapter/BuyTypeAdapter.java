/*
 * Binds purchase options (BuyData) into item_buy_type rows. Each row shows the name, the price as
 * a whole number, a background chosen by the item's isSelected flag, a per-month or promotion hint
 * picked by type_id, and a left or right decoration on the first and last rows. A tap calls the
 * listener with the row's position and records it in currentPosition, which callers read back
 * through getCurrentPosition.
 */
package com.evrevik.ttidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.ttidiom.appcommon.interfaces.ViewItemClick;
import com.garrenex.ttidiom.common.base.BaseRecyclerAdapter;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.BuyData;

public class BuyTypeAdapter extends BaseRecyclerAdapter<BuyData> {

    /**
     * Starts at 0 and changes only when a row is tapped; changing an item's isSelected flag does
     * not update it.
     */
    int currentPosition = 0;
    ViewItemClick listener;
    Context context;

    public BuyTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(ViewItemClick listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context passed to the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final BuyData buyData = dataList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        if (buyData != null && buyData.price != null) {
            // The price string is parsed and integer-divided by 100, so any remainder is dropped:
            // "1990" shows "19". A price that is not a number throws NumberFormatException.
            viewHolder.tvPrice.setText("" + Integer.parseInt(buyData.price) / 100);
        }
        viewHolder.tvName.setText(buyData.name);
        //设置背景
        if (buyData.isSelected) {
            viewHolder.lnBg.setBackgroundResource(R.drawable.bg_ffcf57_stroke_ffa22c_12dp);
        } else {
            viewHolder.lnBg.setBackgroundResource(R.drawable.bg_fff_stroke_ddd_12dp);
        }
        //设置周月平均价
        if ("3".equals(buyData.type_id)) {
            // Type "3" divides the parsed price by 300 (the /100 display scale over 3 months):
            // "8800" gives 29元/月. Type "4" divides by 1200 (over 12): "12000" gives 10元/月. Integer
            // division drops the remainder in both cases.
            viewHolder.tvAverage.setText(Integer.parseInt(buyData.price) / 300 + "元/月");
            viewHolder.tvAverage.setVisibility(View.VISIBLE);
        } else if ("4".equals(buyData.type_id)) {
            viewHolder.tvAverage.setText(Integer.parseInt(buyData.price) / 1200 + "元/月");
            viewHolder.tvAverage.setVisibility(View.VISIBLE);
        } else if ("5".equals(buyData.type_id)) {
            viewHolder.tvAverage.setText("超值特惠");
            viewHolder.tvAverage.setVisibility(View.VISIBLE);
        } else {
            // The hint is cleared and hidden for other types because recycled holders could still
            // carry the text from an earlier row.
            viewHolder.tvAverage.setText("");
            viewHolder.tvAverage.setVisibility(View.GONE);
        }

        // The first row shows only the left decoration, the last row only the right, and the
        // middle rows show neither. In a one-item list, position 0 matches the first branch, so
        // only the left decoration appears.
        if (position == 0) {
            viewHolder.ivLeft.setVisibility(View.VISIBLE);
            viewHolder.ivRight.setVisibility(View.GONE);
        } else if (position == dataList.size() - 1) {
            viewHolder.ivLeft.setVisibility(View.GONE);
            viewHolder.ivRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLeft.setVisibility(View.GONE);
            viewHolder.ivRight.setVisibility(View.GONE);
        }

        // The position captured at bind time is passed on. The listener runs before
        // currentPosition is updated, so a listener that reads getCurrentPosition still sees the
        // previous value. setListener must be called before any row is tapped.
        viewHolder.lnBg.setOnClickListener(v -> {
            listener.onClick(position);
            currentPosition = position;
        });

    }


    public int getCurrentPosition() {
        return currentPosition;
    }


    /**
     * Caches the row's views, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPrice;
        TextView tvMark;
        TextView tvAverage;
        LinearLayout lnBg;

        View ivLeft;
        View ivRight;

        public ViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_name);
            tvMark = view.findViewById(R.id.tv_mark);
            tvPrice = view.findViewById(R.id.tv_price);
            tvAverage = view.findViewById(R.id.tv_average);
            lnBg = view.findViewById(R.id.ln_bg);

            ivLeft = view.findViewById(R.id.iv_left);
            ivRight = view.findViewById(R.id.iv_right);
        }
    }

}
