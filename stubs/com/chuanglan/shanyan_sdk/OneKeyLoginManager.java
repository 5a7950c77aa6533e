// Stand-in for the ShanYan one-key login SDK (a sign-in service). There is no carrier network here, so init
// and getPhoneInfo answer NOT_AVAILABLE and the auth page never opens: openLoginAuth answers NOT_AVAILABLE
// (not 1000), which the app handles by falling back to its own login screen. Answers arrive on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Code of every answer here: one-key login is not available on this device. */
    public static final int NOT_AVAILABLE = 1023;
    private static final String NO_CARRIER = "{\"message\":\"no carrier network on this device\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Nothing is logged here. */
    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        main.post(() -> listener.onResult(NOT_AVAILABLE, NO_CARRIER));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.onResult(NOT_AVAILABLE, NO_CARRIER));
    }

    /** There is no auth page to style. */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    /** The auth page never opens, so no action is reported. */
    public void setActionListener(ActionListener listener) {
    }

    /** The page cannot open without a carrier number, so only openListener is answered. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        main.post(() -> openListener.onResult(NOT_AVAILABLE, NO_CARRIER));
    }

    /** No auth page is ever shown, so there is no loading view to show or hide. */
    public void setLoadingVisibility(boolean visible) {
    }

    /** No auth page is ever shown, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
