// Stand-in for the ShanYan one-key login SDK: a listener the app passes as a lambda.
package com.chuanglan.shanyan_sdk.listener;

/** Actions on the auth page; type 2 is the privacy checkbox, value 0 unchecked. */
public interface ActionListener {
    void onAction(int type, int value, String message);
}
