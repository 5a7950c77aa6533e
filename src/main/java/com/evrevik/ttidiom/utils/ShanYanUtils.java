/*
 * Drives the login SDK's one-key phone login screen and its fallback routes. openLoginActivity
 * resets the agreement flag, installs the screen config built by getCJSConfig and opens the
 * screen. Its first callback falls back to LoginFirstAct when the screen cannot open, and its
 * second passes the phone token to LoginManager.requestSuccessLogin. getCJSConfig also builds
 * custom buttons for a third-party login and for another phone number; both are blocked until the
 * agreement checkbox is ticked. The checkbox state lives in the static isCheck field, which the
 * SDK action listener updates and those buttons read.
 */
package com.evrevik.ttidiom.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.payshare.listener.AuthorizeLoginListener;
import com.garrenex.ttidiom.payshare.manager.AuthorizedLogin;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.act.LoginAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ShanYanUtils {
    private static ShanYanUtils shanYanUtils;

    /**
     * Lazily creates the shared instance, with a second check inside the class lock.
     */
    public static ShanYanUtils init() {
        if (shanYanUtils == null) {
            synchronized (ShanYanUtils.class) {
                if (shanYanUtils == null) {
                    shanYanUtils = new ShanYanUtils();
                }
            }
        }
        return shanYanUtils;
    }

    /**
     * Shared by all calls: openLoginActivity resets it, the action listener sets it and the custom
     * buttons' click handlers read it.
     */
    private static boolean isCheck;

    /**
     * 开始授权登录功能
     */
    public void openLoginActivity(Context context) {
        // The reset must come before getCJSConfig runs, because the config copies isCheck into
        // setPrivacyState; this way each opening starts with the checkbox unticked.
        isCheck = false;
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getCJSConfig(context), getCJSConfig(context));
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            // Code 1000 means the screen opened; any other code sends the user to LoginFirstAct
            // instead.
            if (1000 == code) {
                //拉起授权页成功
                Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);

            } else {
                //拉起授权页失败
                Log.e("VVV", "拉起授权页失败： _code==" + code + "   _result==" + result);
                //拉起授权页失败时改走其他登录页
                goToFirstLoginAct(context);
            }

        }, (code, result) -> {
            // Any code other than 1011 and 1000 is treated as a failed token request and shown as
            // a toast.
            if (1011 == code) {
                //用户点击授权页返回
                Log.e("VVV", "用户点击授权页返回： _code==" + code + "   _result==" + result);
            } else if (1000 == code) {
                //用户点击登录按钮
                Log.e("VVV", "用户点击登录获取token成功： _code==" + code + "   _result==" + result);
                // The SDK's loading view is hidden before the server request starts, so the screen
                // does not keep showing it while LoginManager works.
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // The token is read from the token key of the JSON result, and a missing
                        // key still produces a request. A malformed result is only logged, with no
                        // toast.
                        JSONObject jsonObject = new JSONObject(result);
                        String token = jsonObject.optString("token");
                        LoginManager.init().requestSuccessLogin(token,context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.getInstance().showToast("获取token失败！");
                }

            } else {
                Log.e("VVV", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                ToastUtils.getInstance().showToast("获取token失败！");
            }
        });
    }

    private void goToLoginAct(Context context) {
        // Opens LoginAct in mode 0, unlike the mode 2 used for phone binding after a third-party
        // login.
        context.startActivity(new Intent(context, LoginAct.class).putExtra("type", 0));
    }

    private void goToFirstLoginAct(Context context) {
        context.startActivity(new Intent(context, LoginFirstAct.class));
    }

    /**
     * 预取号
     */
    public void getPrefetchNo() {
        // Asks the SDK to prefetch the phone number; the result is only logged, so callers learn
        // nothing of the outcome.
        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) ->
                Log.e("VVV", "预取号： code==" + code + "   result==" + result)
        );
    }

    /**
     * Base vertical offset for the screen's stacked elements: the logo at 60, the number field at
     * 150, the slogan at 200 and the login button at 250. Changing it shifts all four, while the
     * privacy text stays at its fixed 330.
     */
    static int logMarginTop = 60;


    @SuppressLint("UseCompatLoadingForDrawables")
    private ShanYanUIConfig getCJSConfig(Context context) {
        int tt_white = context.getResources().getColor(R.color.tt_white);
        int tt_white_70 = context.getResources().getColor(R.color.tt_white_70);
        int tt_FFE69C = context.getResources().getColor(R.color.tt_FFE69C);
        context.getResources().getColor(R.color.transparent);

        //设置自定义的加载框
        RelativeLayout loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_dialog_layout, null);
        loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingLayout.setVisibility(View.GONE);
        Drawable logo = context.getResources().getDrawable(R.mipmap.icon_login);
        Drawable login_btn = context.getResources().getDrawable(R.mipmap.bg_register_yellow);
        Drawable activity_bg = context.getResources().getDrawable(R.mipmap.bg_login);
        Drawable uncheckedImgDra = context.getResources().getDrawable(R.mipmap.icon_uncheck);
        Drawable checkedImgDra = context.getResources().getDrawable(R.mipmap.icon_check);

        // Only type 2 actions change isCheck: a value of 0 clears it and any other value sets it.
        // Each config build registers this listener again.
        OneKeyLoginManager.getInstance().setActionListener((type, value, msg) -> {
            if (type == 2) {
                isCheck = value == 0 ? false : true;
            }
        });
        //自定义View
        LinearLayout otherLogin = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.shanyan_other_login_item, null);
        otherLogin.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_wx = otherLogin.findViewById(R.id.iv_wx);
        ImageView iv_phone = otherLogin.findViewById(R.id.iv_phone);

        // The third-party login starts only after the checkbox is ticked. Authorization success
        // goes to LoginManager.thirdLogin, and cancellation does nothing.
        iv_wx.setOnClickListener(view -> {
            if (isCheck == false) {
                ToastUtils.getInstance().showShortCenterToast("请勾选同意后再进行登录");
                return;
            }
            // The listener is set before userWeiChatLogin starts, so the authorization result
            // reaches this handler.
            AuthorizedLogin.getInstance().setAuthorizedLoginListener(new AuthorizeLoginListener() {
                @Override
                public void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> map) {
                    LoginManager.init().thirdLogin(platform, map,context);
                }

                @Override
                public void authorizeCancel() {

                }
            });
            AuthorizedLogin.getInstance().userWeiChatLogin(context);
        });

        // The other-number button is gated the same way and opens LoginAct in mode 0.
        iv_phone.setOnClickListener(view -> {
            if (isCheck == false) {
                ToastUtils.getInstance().showShortCenterToast("请勾选同意后再进行登录");
                return;
            }
            Log.i("VVV", "跳转其他手机号码登录！！");
            goToLoginAct(context);
        });

       // Offsets, sizes and the checkbox state are read when the config is built, so later changes
       // to logMarginTop or isCheck do not affect a config that already exists.
       return new ShanYanUIConfig.Builder()
                // 设置导航栏
                .setNavColor(0x33FFFFFF)
                .setNavText("")
                .setNavReturnBtnWidth(35)
                .setNavReturnBtnHeight(35)

                // 默认状态下授权页面背景的透明度
                .setDialogDimAmount(0f)

                // 非全屏
                .setFullScreen(false)

                /**
                 * 设置授权页背景
                 */
                .setAuthBGImgPath(activity_bg)
                .setStatusBarHidden(false)
                .setLogoImgPath(logo)
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoHidden(true)
                .setLogoOffsetY(logMarginTop)

                .setNumberColor(tt_white)
                .setNumFieldOffsetY(logMarginTop + 90)
                .setNumberSize(30)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                .setSloganHidden(false)
                .setSloganTextColor(tt_white_70)
                .setSloganOffsetY(logMarginTop + 90 + 50)
                .setSloganTextSize(13)

                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(login_btn)
                .setLogBtnTextSize(17)
                .setLogBtnHeight(48)
                .setLogBtnOffsetY(logMarginTop + 90 + 50 + 50) // 本机手机号下移
                .setLogBtnWidth(299)

                //设置协议
                .setAppPrivacyOne("使用协议",
                        "https://api.253.com/api_doc/yin-si-zheng-ce/wei-hu-wang-luo-an-quan-sheng-ming.html")
                .setAppPrivacyTwo("隐私政策",
                        "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html")
                .setAppPrivacyThree("儿童个人信息保护协议",
                        "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html")
                .setAppPrivacyColor(tt_white, tt_FFE69C)

                .setPrivacyText("我已阅读并同意", "和", "、", "、", "")
                .setPrivacyOffsetY(330)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyState(isCheck)
                .setPrivacyTextSize(13)
                .setPrivacyOffsetX(36)
                .setPrivacyCustomToast(ToastUtils.getInstance().getShortCenterToast("请勾选同意后再进行登录"))

                //隐藏闪验logo
                .setShanYanSloganHidden(true)

                //自定义加载框
                .setLoadingView(loadingLayout)

                //设置隐私运营商栏复选框
                .setCheckBoxHidden(false)
                .setUncheckedImgPath(uncheckedImgDra)
                .setCheckedImgPath(checkedImgDra)
                .setCheckBoxWH(16, 16)
                .setcheckBoxOffsetXY(2, 6)
                .setCheckBoxMargin(0, 0, 2, 2)

                //添加自定义其他登录方式
                .addCustomView(otherLogin, false, false, null)
                .build();

    }
}
