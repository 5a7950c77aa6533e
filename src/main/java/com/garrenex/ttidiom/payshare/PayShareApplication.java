package com.garrenex.ttidiom.payshare;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Starts sharing and WeChat for the app: the Umeng share SDK, the app's WeChat registration and the WeChat
 * platform keys. Called once the user has agreed to the protocol.
 */
public class PayShareApplication {
    private static final PayShareApplication INSTANCE = new PayShareApplication();

    public static PayShareApplication getInstance() {
        return INSTANCE;
    }

    public PayShareApplication initPayShare(Context context, String umengKey) {
        UMConfigure.init(context, umengKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        return this;
    }

    public PayShareApplication registerAppToWeChat(Context context, String wxAppId) {
        WXAPIFactory.createWXAPI(context, wxAppId, true).registerApp(wxAppId);
        return this;
    }

    public void setWeixin(String appId, String appSecret) {
        PlatformConfig.setWeixin(appId, appSecret);
    }
}
