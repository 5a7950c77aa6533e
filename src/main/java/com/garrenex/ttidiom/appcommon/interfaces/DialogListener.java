package com.garrenex.ttidiom.appcommon.interfaces;

/**
 * The two answers of a dialog.
 */
public interface DialogListener {
    void cancel();

    void sure();
}
