package com.garrenex.ttidiom.common.tool.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * View state helpers.
 */
public class ViewUtils {

    /** Whether any part of view is inside the visible area of its window. */
    public static boolean isVisibleLocal(View view) {
        return view.getLocalVisibleRect(new Rect());
    }
}
