package com.garrenex.ttidiom.appcommon.manager.callback;

import java.util.List;

/**
 * Result of an upload, delivered on the main thread; override what you need.
 */
public class OSSUpLoadCallbackHelper {

    /** @param urls the URLs of the uploaded files */
    public void onSuccess(List<String> urls) {
    }

    public void onFailure() {
    }
}
