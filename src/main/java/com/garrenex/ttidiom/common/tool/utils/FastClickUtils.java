package com.garrenex.ttidiom.common.tool.utils;

/**
 * App-wide fast-click interval that the play views set. Nothing reads it: clicks are gated per listener by
 * OnAntiDoubleClickListener, and setting up a view is not a click.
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
