/*
 * Renders each StageBean as one row of a multitype list. The row holds its own RecyclerView, which
 * shows the bean's section_list as a two-column grid of cards through a StageCardAdapter. The
 * listener handed to this binder passes into a row's card adapter when that row's holder is built.
 * Card clicks then report the card's position within its own row.
 */
package com.evrevik.ttidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.ttidiom.appcommon.interfaces.ViewItemClick;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.StageBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class StageAdapter extends ItemViewBinder<StageBean, StageAdapter.ViewHolder> {
    Context context;

    public void setListener(ViewItemClick listener) {
        this.listener = listener;
    }

    /**
     * Read only in the ViewHolder constructor, so setListener must run before rows are created;
     * holders built earlier keep the listener they saw then.
     */
    ViewItemClick listener;

    public StageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_simple_recylcerview, parent, false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StageBean item) {
        // Replaces the data of the card adapter the reused holder already owns, rather than
        // building a new adapter per bind.
        holder.setData(item.section_list);
    }


    /**
     * Non-static so its constructor can read the outer listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        StageCardAdapter adapter;

        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            // The decoration's span count of 2 matches the layout manager's two columns.
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 3, false);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(layoutManager);
            // The grid does not scroll on its own; the outer list does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new StageCardAdapter(itemView.getContext());
            adapter.setListener(listener);
            recyclerView.setAdapter(adapter);
        }

        public void setData(List<StageBean.CardBean> card_list) {
            adapter.setDataList(card_list);
        }
    }
}
