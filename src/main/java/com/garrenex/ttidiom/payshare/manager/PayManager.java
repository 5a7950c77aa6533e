/*
 * Keeps one WeChat API instance, created by init from the application context, and turns an
 * order's pay_data JSON into a PayReq sent through it. init returns the same instance on every
 * call after the first, and it is the only way to get the manager.
 */
package com.garrenex.ttidiom.payshare.manager;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands an order's payment to WeChat: the server's pay_data becomes a PayReq sent through the WeChat SDK.
 * The payment result comes back from WeChat, not from here.
 */
public class PayManager {
    private static PayManager instance;
    private final IWXAPI wxApi;

    /**
     * The application context keeps the singleton from holding on to an Activity.
     */
    private PayManager(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static synchronized PayManager init(Context context) {
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    /**
     * optString turns each missing key into an empty string, so a partial pay_data is still sent,
     * and WeChat accepts or rejects it.
     */
    public void goToWeChatPay(Context context, JSONObject payData) {
        if (payData == null) {
            Log.w("PayManager", "no pay_data in the order");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payData.optString("appid");
        req.partnerId = payData.optString("partnerid");
        req.prepayId = payData.optString("prepayid");
        req.packageValue = payData.optString("package");
        req.nonceStr = payData.optString("noncestr");
        req.timeStamp = payData.optString("timestamp");
        req.sign = payData.optString("sign");
        // The API was created without an app id, so the appid from the order is registered just
        // before the request is sent.
        wxApi.registerApp(req.appId);
        if (!wxApi.sendReq(req)) {
            Log.w("PayManager", "WeChat did not take the payment request");
        }
    }
}
