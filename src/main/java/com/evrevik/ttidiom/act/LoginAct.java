/*
 * Lets the user log in or register with a phone number and an SMS code. The intent's type extra
 * picks the mode: 0 and 2 try login first and fall back to registration when the server answers
 * 10001, while any other value registers directly. The extras nickname, avatar and unionid, read
 * in secondInitData, are added to the registration when present. The code button requests a code
 * and starts a one-second handler countdown that keeps it disabled. On success, both paths store
 * the tokens, clear the relogin flag, close the existing MainAct and open a new one with the VIP
 * extras.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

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
import com.garrenex.ttidiom.common.tool.utils.AppUtils;
import com.garrenex.ttidiom.common.tool.utils.Utils;
import com.garrenex.ttidiom.common.tool.utils.VerificationUtils;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.MainAct;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.RegisterEntity;
import com.evrevik.ttidiom.databinding.ActLoginBinding;

public class LoginAct extends BaseActivity<ActLoginBinding> {

        /**
         * Optional identity from the intent; each value is sent to register only when it is
         * non-empty.
         */
        String nickname,avatar,unionid;
        /**
         * 0 and 2 log in first and any other value registers; the value also decides which layout
         * parts are visible.
         */
        int type = 0;

        @Override
        protected void firstInitView() {
            // Pans instead of resizing, so the keyboard does not squeeze the form.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mBinding.lnTop.ivBack.setOnClickListener((view) -> {
                finish();
            });
            mBinding.lnTop.tvTitle.setText(getResources().getString(R.string.app_name));
            type = getIntent().getIntExtra("type", 0);
            // The default layout shows the reminder and hides the binding row; only type 2 swaps
            // them.
            mBinding.ivRemind.setVisibility(View.VISIBLE);
            mBinding.bindingLl.setVisibility(View.GONE);
            if (type == 0) {
                mBinding.btnGo.setText("登录");
            } else if (type == 2) {
                // Type 2 logs in like type 0; an unregistered phone then registers with the
                // WeChat identity from the extras.
                mBinding.ivRemind.setVisibility(View.GONE);
                mBinding.bindingLl.setVisibility(View.VISIBLE);
                mBinding.btnGo.setText("登录");
            } else {
                mBinding.btnGo.setText("注册");
            }

            mBinding.btnGo.setOnClickListener(new OnAntiDoubleClickListener() {
                @Override
                public void onAntiDoubleClick(View v) {
                    String phone = mBinding.etPhone.getText().toString().trim();
                    String code = mBinding.etCode.getText().toString().trim();
                    // The phone is checked before the code, and the first empty field gets focus;
                    // only emptiness blocks a request here, and the button stays clickable even
                    // when enableNext is false.
                    if (TextUtils.isEmpty(phone)) {
                        mBinding.etPhone.requestFocus();
                        ToastUtils.getInstance().showToast("请输入手机号！");
                    } else if (TextUtils.isEmpty(code)) {
                        mBinding.etCode.requestFocus();
                        ToastUtils.getInstance().showToast("请输入验证码！");
                    } else if (type == 0 || type == 2) {
                        // Login request with the phone, the code and a fixed third argument of 9;
                        // results arrive on the subscriber below.
                        DirectRequestApiManager.init()
                                .addSubscription(BaseClient.getRetrofit().create(Api.class).login(phone, code, 9),
                                        new HttpResultSubscriber<JsonObject>() {
                                            @Override
                                            public void onFailure(int errorCode, Throwable e) {
                                                //code 10001 未注册、其他失败,提示
                                                if (errorCode == 10001) {
                                                    // Reuses the phone and code the user already typed,
                                                    // without asking again.
                                                    goRegister(phone, code);
                                                } else {
                                                    ToastUtils.getInstance().showToast(e.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onSuccess(JsonObject bean, String msg) {
                                                // The running MainAct is closed first, so the
                                                // MainAct started below replaces it.
                                                ViewManager.getInstance().finishActivity(MainAct.class);
                                                RegisterEntity loginBean = GsonUtils.init().fromJsonObject(bean.toString(),
                                                        RegisterEntity.class);
                                                saveUser(loginBean);
                                                // The login and register paths both clear the relogin
                                                // flag.
                                                AppDbHelper.init().putBoolean("is_need_relogin", false);
                                                ToastUtils.getInstance().showToast("登录成功！");
                                                // vip_gift and vip_days from the response are handed
                                                // to MainAct as isShowVip and vip_days.
                                                startActivity(new Intent(LoginAct.this, MainAct.class)
                                                        .putExtra("isShowVip", loginBean.vip_gift)
                                                        .putExtra("vip_days", loginBean.vip_days));
                                            }
                                        });
                    } else {
                        // Other types skip login and register straight away.
                        goRegister(phone, code);
                    }

                }
            });


            mBinding.tvCode.setOnClickListener(new OnAntiDoubleClickListener() {
                @Override
                public void onAntiDoubleClick(View v) {
                    String phone = mBinding.etPhone.getText().toString().trim();
                    // checkUserPhone decides validity; on failure, focus returns to the phone
                    // field and no request is sent.
                    if (Utils.checkUserPhone(phone)) {
                        DirectRequestApiManager.init()
                                .addSubscription(BaseClient.getRetrofit().create(Api.class).getVerifyCode(phone),
                                        new HttpResultSubscriber<JsonObject>() {
                                            @Override
                                            public void onFailure(int errorCode, Throwable e) {
                                                ToastUtils.getInstance().showToast(e.getMessage());
                                            }

                                            @Override
                                            public void onSuccess(JsonObject bean, String msg) {
                                                // Stays disabled until the countdown drops below
                                                // zero and enables it again.
                                                mBinding.tvCode.setEnabled(false);
                                                // Message 1 starts the countdown; the null check
                                                // covers a reply that arrives after onDestroy has
                                                // cleared the handler.
                                                if (loginHandler != null) {
                                                    loginHandler.sendEmptyMessage(1);
                                                    mBinding.etCode.setFocusable(true);
                                                    mBinding.etCode.setFocusableInTouchMode(true);
                                                    mBinding.etCode.requestFocus();
                                                }
                                                // Runs even without the handler, bringing up the
                                                // keyboard on the code field.
                                                AppUtils.init().showSoftInputMethod(mBinding.etCode, LoginAct.this);
                                            }
                                        });
                    } else {
                        mBinding.etPhone.requestFocus();
                    }
                }
            });
            // Leaving the phone field runs checkUserPhone only for its side effects; the result is
            // ignored.
            mBinding.etPhone.setOnFocusChangeListener((v, hasFocus) -> {
                final String phone = mBinding.etPhone.getText().toString().trim();
                if (!hasFocus) {
                    Utils.checkUserPhone(phone);
                }
            });
            mBinding.etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both watchers restyle the button from enableNext on every edit, so the look
                    // follows whichever field changed.
                    if (enableNext()) {
                        changeNextState(1);
                    } else {
                        changeNextState(0);
                    }

                    // Exactly 11 characters highlights the code button as a hint; it does not
                    // enable or disable the button.
                    if (!TextUtils.isEmpty(s) && s.length() == 11) {
                        mBinding.tvCode.setTextColor(getResources().getColor(R.color.tt_35CD88));
                    } else {
                        mBinding.tvCode.setTextColor(getResources().getColor(R.color.tt_292A2E));
                    }
                }
            });
            mBinding.etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (enableNext()) {
                        changeNextState(1);
                    } else {
                        changeNextState(0);
                    }
                }
            });
        }

        /**
         * Fills the shared map afresh and posts it to register; the response's registered flag
         * says the phone already had an account.
         */
        private void goRegister(String phone, String code) {
            // Cleared first, so entries from an earlier attempt are not resent.
            map.clear();
            map.put("phone", phone);
            map.put("code", code);
            // role, gradeid and app_source are constants sent on every registration.
            map.put("role", 1);
            map.put("gradeid", 9);
            map.put("app_source", 9);
            if (!TextUtils.isEmpty(unionid))
                map.put("unionid", unionid);
            if (!TextUtils.isEmpty(nickname))
                map.put("nickname", nickname);
            if (!TextUtils.isEmpty(avatar))
                map.put("avatar", avatar);
            DirectRequestApiManager.init()
                    .addSubscription(BaseClient.getRetrofit().create(Api.class).register(map),
                            new HttpResultSubscriber<JsonObject>() {
                                @Override
                                public void onFailure(int errorCode, Throwable e) {
                                    ToastUtils.getInstance().showToast(e.getMessage());
                                }

                                @Override
                                public void onSuccess(JsonObject bean, String msg) {
                                    RegisterEntity loginBean = GsonUtils.init().fromJsonObject(bean.toString(),
                                            RegisterEntity.class);
                                    // A null parse result shows a data error instead of logging
                                    // in.
                                    if (loginBean != null) {
                                        // If registered is true, the account already exists: only
                                        // a toast is shown and nothing is stored, so the user
                                        // stays here to log in.
                                        if (loginBean.registered) {
                                            ToastUtils.getInstance().showToast("您已注册，请登录！");
                                        } else {
                                            ViewManager.getInstance().finishActivity(MainAct.class);
                                            saveUser(loginBean);
                                            AppDbHelper.init().putBoolean("is_need_relogin", false);
                                            ToastUtils.getInstance().showToast("注册成功！");
                                            startActivity(new Intent(LoginAct.this, MainAct.class)
                                                    .putExtra("isShowVip", loginBean.vip_gift)
                                                    .putExtra("vip_days", loginBean.vip_days));
                                        }
                                    } else {
                                        ToastUtils.getInstance().showToast("注册数据错误！");
                                    }

                                }
                            });
        }

        /**
         * 1 gives the active look, and any other value gives the inactive look.
         */
        private void changeNextState(int state) {
            if (state == 1) {
                mBinding.btnGo.setBackgroundResource(R.mipmap.bg_register_yellow);
                mBinding.btnGo.setTextColor(getResources().getColor(R.color.white));
            } else {
                mBinding.btnGo.setBackgroundResource(R.mipmap.bg_register_gray);
                mBinding.btnGo.setTextColor(getResources().getColor(R.color.tt_9F9F9F));
            }
        }

        /**
         * Ready only when the code is exactly 4 characters and isPhoneNum accepts the phone; for
         * example, code 123 returns false whatever the phone, and code 1234 defers to the phone
         * check.
         */
        public boolean enableNext() {
            String phone = mBinding.etPhone.getText().toString().trim();
            String code = mBinding.etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return false;
            } else {
                if (code.length() != 4) {
                    return false;
                }
            }
            return VerificationUtils.getInstance().isPhoneNum(phone);

        }

        @Override
        protected void secondInitData() {
            // Each of these is null when its extra is absent, and goRegister then leaves that key
            // out.
            nickname = getIntent().getStringExtra("nickname");
            avatar = getIntent().getStringExtra("avatar");
            unionid = getIntent().getStringExtra("unionid");
        }


        @Override
        protected int getContentViewId() {
            return R.layout.act_login;
        }


        /**
         * 验证码重发倒计时
         */
        Handler loginHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Each tick shows the remaining seconds and schedules the next tick one second
                    // later. Starting from 60, it shows 60 down to 0. On the next tick it restores
                    // the label, resets to 60 and enables the button again, about 61 seconds in
                    // all.
                    if (countDownTime < 0) {
                        mBinding.tvCode.setTextColor(getResources().getColor(R.color.tt_292A2E));
                        mBinding.tvCode.setText("获取验证码");
                        countDownTime = 60;
                        mBinding.tvCode.setEnabled(true);
                    } else {
                        mBinding.tvCode.setTextColor(getResources().getColor(R.color.tt_9F9F9F));
                        mBinding.tvCode.setText(countDownTime + "s后重发");
                        countDownTime--;
                        loginHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

        /**
         * Has the same value as the countdown message's what, which lets onDestroy use it to
         * cancel the countdown.
         */
        final int VCODE_REQUEST_CODE = 1;

        // 重发倒计时
        int countDownTime = 60;


        @Override
        public void finish() {
            super.finish();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Removing the pending tick before nulling the handler stops the countdown from
            // touching views after destroy.
            loginHandler.removeMessages(VCODE_REQUEST_CODE);
            loginHandler = null;
        }

        @Override
        protected void onPause() {
            super.onPause();
            // The keyboard is closed for both fields, since either may hold focus.
            AppUtils.init().closeInputMethod(LoginAct.this, mBinding.etPhone);
            AppUtils.init().closeInputMethod(LoginAct.this, mBinding.etCode);
        }


        @Override
        protected void onStop() {
            super.onStop();
            // Closes the keyboard again on stop, after the per-field calls in onPause.
            closeSoftInput();
        }


        @Override
        public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
            super.onSaveInstanceState(outState, outPersistentState);
        }

        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
        }


        /**
         * Marks the user as logged in and stores the client and user tokens from the response;
         * shared by the login and register success paths.
         */
        private void saveUser(RegisterEntity userBean) {
            String client_token = userBean.client_token;
            String user_token = userBean.user_token;

            //登录成功后逻辑集中处理
            UserHelper.init().changeLoginState(true);
            //登录保存Token
            UserHelper.init().setToken(client_token, user_token);
        }


    }
