package com.garrenex.ttidiom.play.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Play helpers: time text for the progress label, and the reminder before playing on mobile data.
 */
public class PlayFileUtils {
    private static PlayFileUtils utils;
    /** Set once the user chose to go on playing on mobile data; lasts until the process ends. */
    private boolean mobilePlayAllowed;

    public static PlayFileUtils init() {
        if (utils == null) {
            synchronized (PlayFileUtils.class) {
                if (utils == null) {
                    utils = new PlayFileUtils();
                }
            }
        }
        return utils;
    }

    /** Milliseconds as "mm:ss", e.g. 83000 gives "01:23". */
    public String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * On mobile data, until the user agrees, shows a reminder and returns true so the caller drops the click;
     * returns false on Wi-Fi, without a network or after the user agreed.
     */
    public boolean showNetWorkRemindDialog(Context context) {
        if (mobilePlayAllowed) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setMessage("当前为移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", (dialog, which) -> mobilePlayAllowed = true)
                .setNegativeButton("取消", null)
                .show();
        return true;
    }
}
