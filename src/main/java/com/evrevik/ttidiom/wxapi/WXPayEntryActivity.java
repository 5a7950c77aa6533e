/*
 * Hands every intent WeChat sends this screen to the SDK, which calls back onReq or onResp on this
 * activity. onCreate builds api and handles the launching intent, and onNewIntent reuses that api
 * for later intents on the same instance, so onCreate must have run first.
 */
package com.evrevik.ttidiom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrenex.ttidiom.common.support.EventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the pay result; a paid order (errCode 0) posts "userRechargeSuccess" on the EventBus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest intent rather than the one that first
        // launched the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getInstance().post("userRechargeSuccess");
        }
        // Runs for every response type and error code, so a cancelled or failed payment also
        // closes the screen, just without posting.
        finish();
    }
}
