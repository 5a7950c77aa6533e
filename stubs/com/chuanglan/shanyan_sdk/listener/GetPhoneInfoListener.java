// Stand-in for the ShanYan one-key login SDK: a listener the app passes as a lambda.
package com.chuanglan.shanyan_sdk.listener;

/** Answer of getPhoneInfo (number prefetch). */
public interface GetPhoneInfoListener {
    void onResult(int code, String result);
}
