package com.garrenex.ttidiom.common.tool.utils;

import android.os.SystemClock;

/**
 * App-wide click gate: isClickFast() is true when called less than the minimum time after the last accepted call.
 */
public class FastClickUtils {

    private static final FastClickUtils instance = new FastClickUtils();
    private long minTimeLimit = 500;
    private long lastClickTime = -1;

    public static FastClickUtils init() {
        return instance;
    }

    public void setMinTimeLimit(long minTimeLimit) {
        this.minTimeLimit = minTimeLimit;
    }

    public boolean isClickFast() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < minTimeLimit) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
