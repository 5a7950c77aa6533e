/*
 * Receives WeChat SDK responses; for a mini-program launch response it reads the extMsg text
 * passed back, and every response is then handed on to the Umeng callback activity.
 */
package com.evrevik.ttidiom.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: 拉起小程序
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM && baseResp instanceof WXLaunchMiniProgram.Resp) {
            // 拉起小程序页面的可带参回调
            String extraData = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
        }
        super.onResp(baseResp);
    }
}
