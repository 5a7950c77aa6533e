package com.garrenex.ttidiom.common.tool.utils;

/**
 * App-wide fast-click setting: the minimum time between two accepted clicks.
 */
public class FastClickUtils {

    private static final FastClickUtils instance = new FastClickUtils();
    private long minTimeLimit = 500;

    public static FastClickUtils init() {
        return instance;
    }

    public void setMinTimeLimit(long minTimeLimit) {
        this.minTimeLimit = minTimeLimit;
    }
}
