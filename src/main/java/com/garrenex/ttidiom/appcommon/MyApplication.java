package com.garrenex.ttidiom.appcommon;

import android.util.Log;

import com.garrenex.ttidiom.common.base.BaseApplication;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Application of the app modules: keeps the static instance, starts the toast library and, on request,
 * the Tencent X5 web view core.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
    }

    /**
     * Initialises the X5 core; web views fall back to the system core until (or unless) it is ready.
     */
    public void initTBWebView() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("MyApplication", "X5 core loaded: " + isX5);
            }
        });
    }
}
