/*
 * Converts dp to pixels using the screen density, and reads dimension resources as pixel sizes.
 */
package com.garrenex.ttidiom.appcommon.utils;

import android.content.Context;

/**
 * Size conversions for views.
 */
public class TextViewUtils {

    private static final TextViewUtils INSTANCE = new TextViewUtils();

    public static TextViewUtils init() {
        return INSTANCE;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The pixel size of a dimension resource. */
    public int getDpValue(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
