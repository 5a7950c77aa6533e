/*
 * Shows toasts built on the application object from MyApplication.getInstance(). They come as
 * plain long or short toasts, as short centred toasts, or as a custom centred card with an icon
 * above the text. The plain and centred variants skip null or empty text through
 * TextUtils.isEmpty. The card variant builds its own views from the caller's Context.
 */
package com.garrenex.ttidiom.appcommon.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrenex.ttidiom.appcommon.MyApplication;

/**
 * Toasts of the app (android.widget.Toast). Empty or null texts show nothing.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showShortToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showShortCenterToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Reuses getShortCenterToast so the centring is set in one place.
            getShortCenterToast(msg).show();
        }
    }

    /** A short toast in the middle of the screen, not yet shown. */
    public Toast getShortCenterToast(String msg) {
        // Unlike the show methods, this one does not check msg, so the caller decides whether to
        // show the result.
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /** A centred toast with an icon above the text. */
    public void showToastUpImageViewDownText(Context context, String msg, int drawableRes) {
        // 16 dp, converted for the screen's density, pads the card on all sides, and half of it (8
        // dp) separates the text from the icon.
        int pad = TextViewUtils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        // ARGB colour: alpha 0xCC over black gives a mostly opaque dark backdrop behind the icon
        // and the white text.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        // The Toast is tied to the application context, while its views were built with the
        // caller's context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
