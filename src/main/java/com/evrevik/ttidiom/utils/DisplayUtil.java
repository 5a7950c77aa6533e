/*
 * Converts between dp, sp and pixels, and reads screen and status bar sizes. The one-argument
 * converters use the density of a context held in a static field, while the two-argument overloads
 * take the scale from the caller. Every converter adds 0.5 before the int cast, which rounds
 * positive results to the nearest whole number. The dp branches of the size getters divide by
 * density and truncate instead. hideBottomUIMenu switches an activity's window to full screen with
 * the navigation bar hidden.
 */
package com.evrevik.ttidiom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evrevik.ttidiom.MApplication;

public class DisplayUtil {
    /**
     * Read once, when the class is first used, so MApplication must already have its instance set
     * before any member of this class is touched.
     */
    private static Context context = MApplication.getInstance().getApplicationContext();

    public static int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, cast to 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font size setting, so sp results change with that
        // setting while dp results do not.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键
        try {
            int uiFlags;
            // The immersive flags arrived with KitKat; on these versions IMMERSIVE_STICKY lets
            // bars that the user swipes in hide again on their own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // for new api versions.
                uiFlags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // for low api versions.
                uiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            // Any failure here is only logged and leaves the window's UI flags unchanged.
            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getScreenHeight(Context c, boolean isDp) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Height comes from the default display's metrics. The dp branch truncates without
        // rounding, so 2340 px at density 2.75 gives 850.9, returned as 850.
        wm.getDefaultDisplay().getMetrics(dm);
        int h;
        if (!isDp) {
            h = dm.heightPixels;
        } else {
            h = (int) (dm.heightPixels / dm.density);
        }

        return h;
    }


    public static int getScreenWidth(Context c, boolean isDp) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Takes the smaller side so the result is the portrait width in either orientation; a 2340
        // x 1080 landscape size yields 1080.
        int w = outSize.x > outSize.y ? outSize.y : outSize.x;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (!isDp) {
            w = w;
        } else {
            // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
            w = (int) (w / dm.density);
        }
        return w;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // Reads the status_bar_height resource id from the framework's internal dimen class by
            // reflection and resolves it to pixels. Any exception, such as the field being absent,
            // leaves the result at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


    public static int getStatusHeight(Context context, boolean isDp) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // Same reflective lookup as the one-argument overload. The dp branch divides by
            // density and truncates, and -1 is still returned on failure.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
            if (!isDp) {
                statusHeight = statusHeight;
            } else {
                statusHeight = (int) (statusHeight / dm.density);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue, float scale) {
        // Same rounding as the context-based converters, but the density is passed in, so these
        // overloads do not need the static context.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue, float scale) {
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(float pxValue, float fontScale) {
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(float spValue, float fontScale) {
        return (int) (spValue * fontScale + 0.5f);
    }

}
