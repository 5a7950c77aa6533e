// Stand-in for the ShanYan one-key login SDK: a listener the app passes as a lambda.
package com.chuanglan.shanyan_sdk.listener;

/** Answer of a login on the auth page: 1000 with a JSON result holding "token", 1011 back pressed, else failure. */
public interface OneKeyLoginListener {
    void onResult(int code, String result);
}
