/*
 * Reads the screen size in pixels from the context's display metrics and puts plain text on the
 * system clipboard; each call stands alone and keeps no state.
 */
package com.garrenex.ttidiom.common.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Screen size in pixels and the clipboard.
 */
public class TDevice {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void copyTextToBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description; setting a new primary clip replaces
        // whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
