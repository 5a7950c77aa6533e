/*
 * Sets up app-wide services at process start, after the base application's own setup. The share,
 * one-key login and web view inits run only if the user has already agreed to the protocol, while
 * screen-size adaptation is configured in every case. getResources pins the font scale so the
 * system font setting does not resize text.
 */
package com.evrevik.ttidiom;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.garrenex.ttidiom.appcommon.MyApplication;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.payshare.PayShareApplication;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * @ Describe 项目自定义Application 继承MyApplication 不是继承 BaseApplication
 */
public class MApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initSDK();
    }

    private void initSDK() {
        // Defaults to false, so on a fresh install none of the three inits run here; SplashAct
        // keeps this flag when it wipes stored data.
        boolean isAgree = AppDbHelper.init().getBoolean("is_agree_protocol", false);
        if (isAgree) {
            initShare();
            initShanYan();
            initTBWebView();
        }
        //设置dp、sp
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.NONE);
    }

    /**
     * 初始化第三方分享
     */
    public void initShare() {
        //配置友盟
        UMConfigure.setLogEnabled(false);
        // The share module gets the app key and WeChat credentials, and the WeChat API is then
        // registered separately under the same app id.
        PayShareApplication.getInstance().initPayShare(this, "YOUR_UMENG_APP_KEY")
                .registerAppToWeChat(this, "YOUR_WECHAT_APP_ID")
                .setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 不改变字体大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any font setting other than exactly 1 triggers the reset, and the updated configuration
        // is written back before the resources are returned.
        if (configuration.fontScale != 1) //非默认值
        {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void initShanYan() {
        // The init callback only logs its code and result.
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID",
                (code, result) -> {
                    Log.e("VVV", "初始化结果： _code==" + code + "   _result==" + result);
                });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
