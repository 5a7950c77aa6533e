/*
 * Lets the user redeem an exchange code. A text watcher keeps the clear icon and the exchange
 * button in step with whether the field is empty, and the button sends the trimmed code to the
 * server. On success the server message is shown and the field is emptied, which disables the
 * button again through the watcher.
 */
package com.evrevik.ttidiom.act;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.interfaces.TextWatcherHelper;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ActExchangeBinding;

public class ExchangeCourseAct extends BaseActivity<ActExchangeBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.act_exchange;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText("兑换码");
        // Starts disabled because the field starts empty and the watcher only runs on later
        // changes.
        mBinding.btnExchange.setEnabled(false);

        mBinding.etCode.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // The raw text is checked, not the trimmed text, so a field of only spaces enables
                // the button. goExchange then trims it to empty and shows the empty-code toast
                // instead of sending.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.ivClear.setVisibility(View.GONE);
                    // Background and enabled state change together: grey when empty, yellow
                    // gradient when filled.
                    mBinding.btnExchange.setBackgroundResource(R.drawable.bg_e5e5e5_fillet_30);
                    mBinding.btnExchange.setEnabled(false);
                } else {
                    mBinding.ivClear.setVisibility(View.VISIBLE);
                    mBinding.btnExchange.setBackgroundResource(R.drawable.bg_yellow_gradient_fillet_30);
                    mBinding.btnExchange.setEnabled(true);
                }
            }
        });
        mBinding.btnExchange.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                goExchange();
            }
        });
        mBinding.ivClear.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // Setting empty text fires the watcher, which hides this icon and disables the
                // button.
                mBinding.etCode.setText("");
            }
        });
    }

    private void goExchange() {
        String cardNum = mBinding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            Toast.makeText(getContext(), "兑换码不能为空！", Toast.LENGTH_SHORT).show();
            mBinding.etCode.requestFocus();
        } else {
            // The code is sent under the "token" key of the inherited map.
            map.put("token", cardNum);
            DirectRequestApiManager.init().addSubscription(
                    BaseClient.getRetrofit().create(Api.class).exchangeCourse(map),
                    new HttpResultSubscriber<JsonObject>() {
                        @Override
                        public void onFailure(int code, Throwable ex) {
                            // A failure only shows the exception message, and the entered code
                            // stays for another try.
                            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(JsonObject data, String msg) {
                            // The returned JSON body is not used. With an empty message nothing is
                            // shown and the code stays in the field.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg);
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                mBinding.etCode.setText("");
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void secondInitData() {
    }
}
