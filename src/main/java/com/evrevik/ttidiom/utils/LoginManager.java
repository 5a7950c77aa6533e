/*
 * Completes a login against the app's server, after either a one-key phone token or a third-party
 * authorization, and stores the result. requestSuccessLogin and thirdLogin each send a request
 * through the shared subscription manager. Both success paths go to dealLoginSuccess, which closes
 * the one-key auth screen, parses the reply, saves the tokens through saveUser and opens the main
 * screen. A failed third-party login with code 10001 instead sends the user to the login screen to
 * bind a phone number, and the profile data goes along with it.
 */
package com.evrevik.ttidiom.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.MainAct;
import com.evrevik.ttidiom.act.LoginAct;
import com.evrevik.ttidiom.bean.RegisterEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    private static LoginManager loginManager;

    /**
     * Lazily creates one shared instance. The second check inside the class lock stops two threads
     * racing on first use from both constructing it.
     */
    public static LoginManager init() {
        if (loginManager == null) {
            synchronized (LoginManager.class) {
                if (loginManager == null) {
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }

    public void requestSuccessLogin(String token,Context context) {
        // Sends the token from the one-key login SDK together with the app id; a failure only
        // toasts the error message.
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).loginFromShanYan(token, "YOUR_SHANYAN_APP_ID")
                , new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject, String message) {
                        Log.i("fancy", "第三方登录成功！");
                        dealLoginSuccess(jsonObject,context);

                    }
                });
    }

    public void thirdLogin(SHARE_MEDIA platform, Map<String, String> map,Context context) {
        Map<String, Object> params = new HashMap<>();
        // Only this platform is handled; any other platform, or null, returns without sending a
        // request.
        if (SHARE_MEDIA.WEIXIN == platform) {
            String unionid = map.get("unionid");
            String name = map.get("name");
            String iconurl = map.get("iconurl");
            // gradeid, role, type and app_source are fixed values sent with every request. The
            // profile fields are copied from the map as they are, so a missing key becomes a null
            // value.
            params.put("gradeid", 9);
            params.put("role", 1);
            params.put("type", "app");
            params.put("unionid", unionid);
            params.put("avatar", iconurl);
            params.put("nickname", name);
            params.put("app_source", 9);
            loginThird(params,context);
        }
    }

    private void loginThird(Map<String, Object> params,Context context) {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).thirdPartyLogin(params), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                // Code 10001 opens LoginAct in mode 2 with the unionid, avatar and nickname, so
                // phone binding can reuse the profile that was already fetched.
                if (code == 10001){
                    ToastUtils.getInstance().showToast("请先绑定手机号码！");
                    context.startActivity(new Intent(context, LoginAct.class).putExtra("type",2)
                    .putExtra("unionid",(String) params.get("unionid"))
                            .putExtra("avatar",(String) params.get("avatar"))
                            .putExtra("nickname",(String) params.get("nickname"))
                    );
                }else {
                    ToastUtils.getInstance().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject, String message) {
                Log.i("fancy", "第三方登录成功！");
                dealLoginSuccess(jsonObject, context);
            }
        });
    }

    private void dealLoginSuccess(JsonObject jsonObject, Context context){
        // The auth screen is closed and its listeners removed before the payload is checked, so
        // this happens even when the reply is null or cannot be parsed.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        if (jsonObject != null) {
            RegisterEntity entity = GsonUtils.init().fromJsonObject(jsonObject.toString(), RegisterEntity.class);
            // A null entity ends the flow here with a toast, without saving anything or
            // navigating.
            if (entity == null) {
                ToastUtils.getInstance().showToast("授权信息没有采集到哦，请重试一下吧！");
                return;
            }
            saveUser(entity);
            // The relogin flag is cleared only after the tokens have been stored.
            AppDbHelper.init().putBoolean("is_need_relogin", false);
            context.startActivity(new Intent(context, MainAct.class).putExtra("isShowVip", entity.vip_gift)
                    .putExtra("vip_days", entity.vip_days)
            );
        }
    }

    private void saveUser(RegisterEntity entity){
        String clientToken = entity.client_token;
        String userToken = entity.user_token;
        // Marks the user as logged in and stores both the client and user tokens from the reply.
        UserHelper.init().changeLoginState(true);
        UserHelper.init().setToken(clientToken, userToken);
    }


}
