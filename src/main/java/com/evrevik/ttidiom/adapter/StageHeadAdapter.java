/*
 * Binds a StageTopBean as the header row of a stage, filling one prompt TextView with one of two
 * fixed Chinese messages chosen by the bean's isComplete flag.
 */
package com.evrevik.ttidiom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.StageTopBean;

import me.drakeet.multitype.ItemViewBinder;

public class StageHeadAdapter extends ItemViewBinder<StageTopBean, StageHeadAdapter.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_stage_card_top, parent, false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StageTopBean item) {
        // A completed stage gets the message that every card here has been collected; otherwise
        // the text urges the user to go collect the cards.
        if (item.isComplete) {
            holder.tvPrompt.setText("你已经收集本关所有的卡片，太棒啦！");
        } else {
            holder.tvPrompt.setText("发现很多卡片，赶紧收集它们吧~！");
        }
    }


    /**
     * Looks up tv_prompt once, so each bind only sets its text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrompt;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrompt = itemView.findViewById(R.id.tv_prompt);
        }
    }
}
