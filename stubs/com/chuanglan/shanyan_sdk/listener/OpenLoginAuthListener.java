// Stand-in for the ShanYan one-key login SDK: a listener the app passes as a lambda.
package com.chuanglan.shanyan_sdk.listener;

/** Answer of openLoginAuth: whether the auth page opened (1000) or not. */
public interface OpenLoginAuthListener {
    void onResult(int code, String result);
}
