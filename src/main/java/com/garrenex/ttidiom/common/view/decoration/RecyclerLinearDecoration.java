/*
 * Adds a fixed gap of space pixels before every list item except the first, so items are separated
 * but the list has no leading gap; orientation chooses whether the gap goes on the left or the top
 * of the item.
 */
package com.garrenex.ttidiom.common.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of space px between the items of a linear list; orientation is RecyclerView.HORIZONTAL or VERTICAL.
 */
public class RecyclerLinearDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;

    public RecyclerLinearDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0, the first item, and NO_POSITION (-1), for a view being removed, get no
        // offset; with space 8 and three items, the offsets are 0, 8 and 8.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.left = space;
            } else {
                // Any orientation other than HORIZONTAL is treated as vertical.
                outRect.top = space;
            }
        }
    }
}
