/*
 * Shows the entry screen before sign-in. A consent checkbox gates the register, login and WEIXIN
 * authorization buttons, and a spanned agreement sentence opens three web pages. Register and
 * login hand off to LoginAct with type 1 or 0. The WEIXIN path calls AuthorizedLogin, which
 * reports back through authorizeSuccess or authorizeCancel; on success the profile is stored, the
 * inherited request map is filled and loginThird posts it. A failing login goes on to LoginAct
 * with type 2, while a successful one saves tokens and opens MainAct. The share SDK gets this
 * activity's result, saved state and destroy events forwarded to it.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.base.ViewManager;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.payshare.listener.AuthorizeLoginListener;
import com.garrenex.ttidiom.payshare.manager.AuthorizedLogin;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.MainAct;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.RegisterEntity;
import com.evrevik.ttidiom.databinding.ActLoginFirstBinding;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginFirstAct extends BaseActivity<ActLoginFirstBinding> implements AuthorizeLoginListener {

    /**
     * Consent flag read by all three login buttons. It is not written in onSaveInstanceState, so a
     * recreated activity starts unticked again.
     */
    private boolean isCheck = false;

    /**
     * Profile fields set by authorizeSuccess and read later by the loginThird failure callback.
     * They stay null until a WEIXIN authorization succeeds, and a missing key in the returned data
     * leaves its field null.
     */
    String unionid;
    String nickName;
    String avatar;

    @Override
    protected int getContentViewId() {
        return R.layout.act_login_first;
    }

    @Override
    protected void firstInitView() {
        // With isFinishBefore true, ViewManager closes the activities before this one and the back
        // arrow is hidden. Without the hiding, a tap on it would finish this screen with nothing
        // left to return to.
        if (getIntent().getBooleanExtra("isFinishBefore", false)) {
            Log.i(TAG, "--------退出登录，然后关闭全部 activity");
            ViewManager.getInstance().finishBeforeActivity();
            mBinding.lnTop.ivBack.setVisibility(View.GONE);
        }

        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText(getResources().getString(R.string.app_name));

        // isCheck is still false here, so the unchecked icon shows first.
        mBinding.ivCheck.setImageResource(isCheck ? R.mipmap.icon_check : R.mipmap.icon_uncheck);

        // Register runs only after consent and opens LoginAct with type 1; otherwise a short toast
        // asks the user to tick the box.
        mBinding.btnRegister.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (isCheck) {
                    startActivity(new Intent(LoginFirstAct.this, LoginAct.class).putExtra("type", 1));
                } else {
                    ToastUtils.getInstance().showShortToast("请勾选同意后再进行登录");
                }
            }
        });

        // Login works like register but sends type 0, and its refusal toast is centered.
        mBinding.btnLogin.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (isCheck) {
                    startActivity(new Intent(LoginFirstAct.this, LoginAct.class).putExtra("type", 0));
                } else {
                    ToastUtils.getInstance().showShortCenterToast("请勾选同意后再进行登录");
                }
            }
        });

        // The flag and the icon change together because the icon is the only visible sign of the
        // state that the buttons check.
        mBinding.ivCheck.setOnClickListener(view -> {
            isCheck = !isCheck;
            mBinding.ivCheck.setImageResource(isCheck ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
        });


        // Authorization is asynchronous: the toast only signals progress, and the outcome arrives
        // later through authorizeSuccess or authorizeCancel.
        mBinding.wxLogin.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (isCheck) {
                    ToastUtils.getInstance().showToast("授权登录中...");
                    AuthorizedLogin.getInstance().userWeiChatLogin(LoginFirstAct.this);
                } else {
                    ToastUtils.getInstance().showShortToast("请勾选同意后在进行操作");
                }
            }
        });
        // Registered during setup, before any tap can start authorization, so the results reach
        // this instance.
        AuthorizedLogin.getInstance().setAuthorizedLoginListener(this);

        initAgreement();
    }

    @Override
    protected void secondInitData() {

    }

    /**
     * Builds the agreement sentence with three tappable titles. Each span is located with indexOf.
     * If a title string is edited so it no longer appears, indexOf returns -1 and setSpan throws.
     * For example, readAndAgree has 7 characters and privacyPolicyTitle has 12, so the privacy span
     * covers [7, 19).
     */
    public void initAgreement() {
        String readAndAgree = "我已阅读并同意";
        String privacyPolicyTitle = "《婷婷成语王国隐私政策》";
        String listComma = "、";
        String childPrivacyPolicyTitle = "《婷婷成语王国儿童个人信息保护协议》";
        String userAgreementTitle = "《婷婷成语王国用户服务协议》";

        // The append order fixes the offsets. readAndAgree (7) plus the privacy title (12) plus
        // the comma (1) puts the child title at 20. Its 18 characters plus "和" put the user
        // agreement title at 39, ending at 53.
        StringBuilder sb = new StringBuilder();
        sb.append(readAndAgree)
                .append(privacyPolicyTitle)
                .append(listComma)
                .append(childPrivacyPolicyTitle)
                .append("和")
                .append(userAgreementTitle);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
        // indexOf returns the first match. None of the three titles contains another, so each
        // lookup finds its own title.
        int privateProtocolStart = sb.indexOf(privacyPolicyTitle);
        int childPrivacyPolicyStart = sb.indexOf(childPrivacyPolicyTitle);
        int userAgreementStart = sb.indexOf(userAgreementTitle);

        // Each span opens WebAct with a url and a title extra. The taps only reach onClick because
        // tvAgreement gets LinkMovementMethod below.
        ClickableSpan userPrivacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), WebAct.class).putExtra("url", "https://m.help.example/help/b9mwWDKNRgJdP8EkLn5ap7LGYQXBAve1").putExtra("title", "婷婷成语王国隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the link color and an underline. Setting the color and underline
                // after it overrides both, so the order matters.
                super.updateDrawState(ds);
                ds.setColor(LoginFirstAct.this.getResources().getColor(R.color.tt_FFE69C));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan childPrivacyPolicyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), WebAct.class).putExtra("url", "https://m.help.example/help/3XDqaWbyvxN7Ep4VXvzGY6j2PQdlKeRr").putExtra("title", "婷婷成语王国儿童个人信息保护协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(LoginFirstAct.this.getResources().getColor(R.color.tt_FFE69C));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userAgreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), WebAct.class).putExtra("url", "https://m.help.example/help/BWqn2bLXN4rApMP53Yka9evRGxKQ7YjE").putExtra("title", "婷婷成语王国用户服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(LoginFirstAct.this.getResources().getColor(R.color.tt_FFE69C));
                ds.setUnderlineText(false);
            }
        };

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges outside it. The builder is not
        // edited after this, so each span keeps exactly its title's range.
        spannableStringBuilder.setSpan(userPrivacyClickSpan, privateProtocolStart, privateProtocolStart + privacyPolicyTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(childPrivacyPolicyClickSpan, childPrivacyPolicyStart, childPrivacyPolicyStart + childPrivacyPolicyTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(userAgreementClickSpan, userAgreementStart, userAgreementStart + userAgreementTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops a tapped title from flashing a selection background.
        mBinding.tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mBinding.tvAgreement.setText(spannableStringBuilder);
        // Without this movement method the TextView ignores taps on ClickableSpans and no
        // agreement page opens.
        mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Cancelling only shows a toast. The profile fields and request map are left as they were.
     */
    @Override
    public void authorizeCancel() {
        ToastUtils.getInstance().showToast("授权取消");
    }

    @Override
    public void authorizeSuccess(SHARE_MEDIA shareMedia, Map<String, String> data) {
        Log.i("fancy", "授权成功！");
        // Only WEIXIN results are handled; a success from any other platform is ignored without
        // feedback.
        if (SHARE_MEDIA.WEIXIN == shareMedia) {
            unionid = data.get("unionid");
            nickName = data.get("name");
            avatar = data.get("iconurl");
            // Request parameters go into the map inherited from BaseActivity, which loginThird
            // sends, so every put here must happen before that call.
            this.map.put("gradeid", 9);
            this.map.put("role", 1);
            this.map.put("type", "app");
            this.map.put("unionid", unionid);
            this.map.put("avatar", avatar);
            this.map.put("nickname", nickName);
            this.map.put("app_source", 9);
            loginThird();
        }
    }

    private void loginThird() {
        // Builds the Api proxy on each call and hands the request to DirectRequestApiManager.
        // Exactly one of onFailure or onSuccess then decides what happens next.
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).thirdPartyLogin(map), new HttpResultSubscriber<JsonObject>() {

                    @Override
                    public void onFailure(int code, Throwable e) {
                        // 10001: account has no bound phone number yet
                        if (code == 10001) {
                            ToastUtils.getInstance().showToast("请先绑定手机号码！");
                            // Type 2 sends the user to LoginAct with the WEIXIN profile so the
                            // phone number can be bound there. This screen stays open behind it.
                            startActivity(
                                    new Intent(LoginFirstAct.this, LoginAct.class)
                                            .putExtra("type", 2)
                                            .putExtra("unionid", unionid)
                                            .putExtra("avatar", avatar)
                                            .putExtra("nickname", nickName));
                        } else {
                            ToastUtils.getInstance().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject result, String msg) {
                        // Any running MainAct is closed before a new one starts, so only one
                        // instance remains. If the result is null or unparsable, nothing further
                        // happens and this screen and MainAct stay open.
                        Log.i("fancy", "第三方登录成功！");
                        if (result != null) {
                            // The JsonObject is turned back into text and parsed into
                            // RegisterEntity. A null result from the parse takes the early return
                            // below.
                            RegisterEntity userEntity = GsonUtils.init().fromJsonObject(result.toString(), RegisterEntity.class);
                            if (null == userEntity) {
                                com.hjq.toast.ToastUtils.show("授权信息没有采集到哦，请重试一下吧！");
                                return;
                            }
                            ViewManager.getInstance().finishActivity(MainAct.class);
                            // Tokens and login state are stored before MainAct is started, so they
                            // are already in place when it launches.
                            saveUser(userEntity);
                            // Clears the relogin flag so the app stops treating the user as
                            // needing to sign in again.
                            AppDbHelper.init().putBoolean("is_need_relogin", false);
                            // vip_gift and vip_days come straight from the login response and are
                            // passed on unchanged.
                            startActivity(new Intent(LoginFirstAct.this, MainAct.class).putExtra("isShowVip", userEntity.vip_gift).putExtra("vip_days", userEntity.vip_days));
                            // Finishing removes this screen, so back from MainAct does not return
                            // to it.
                            finish();
                        }
                    }
                });
    }

    /**
     * Marks the user logged in, then stores both tokens as the response gave them, without
     * checking for null.
     */
    private void saveUser(RegisterEntity userEntity) {
        String client_token = userEntity.client_token;
        String user_token = userEntity.user_token;
        UserHelper.init().changeLoginState(true);
        UserHelper.init().setToken(client_token, user_token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives each activity result here, which it uses to finish the
        // authorization it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the superclass teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK keep its own state across recreation, along with the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Adds nothing to the superclass. It runs only for configuration changes the activity is
     * declared to handle itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
