/*
 * Binds a MyCardTopBean as a MultiType header row: it inflates item_my_card_top and shows the
 * bean's count in tv_count. The binder has no state; each bind writes the current item's count
 * into the recycled holder.
 */
package com.evrevik.ttidiom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.MyCardTopBean;

import me.drakeet.multitype.ItemViewBinder;

public class MyCardHeadAdapter extends ItemViewBinder<MyCardTopBean, MyCardHeadAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_card_top, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyCardTopBean item) {
        // The count is turned into a string before setText, so it is shown as its digits.
        holder.tvCount.setText(item.count + "");
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            tvCount = view.findViewById(R.id.tv_count);
        }
    }
}
