package com.garrenex.ttidiom.common.Listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming less than MIN_CLICK_DELAY ms after the last one it let through.
 */
public abstract class OnAntiDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 500;
    private long lastClickTime = -MIN_CLICK_DELAY;

    public abstract void onAntiDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onAntiDoubleClick(v);
        }
    }
}
