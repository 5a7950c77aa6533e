package com.garrenex.ttidiom.appcommon.interfaces;

/**
 * Called when something has finished.
 */
public interface CompleteListener {
    void onComplete();
}
