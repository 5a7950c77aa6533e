// Stand-in for the ShanYan one-key login SDK: a listener the app passes as a lambda.
package com.chuanglan.shanyan_sdk.listener;

/** Answer of init. */
public interface InitListener {
    void onResult(int code, String result);
}
