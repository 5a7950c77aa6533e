/*
 * Shows a consent dialog whose text carries three tappable document titles; each title opens
 * WebAct with a fixed url and title extra. Only its two buttons can close it. Declining dismisses
 * the dialog and finishes the host Activity. Agreeing calls the optional AgreeListener, saves
 * is_agree_protocol as true through AppDbHelper and then dismisses. initView builds the dialog and
 * the text at construction, setListener may be called any time before the agree tap, and show
 * attaches the agree handler and displays the dialog.
 */
package com.evrevik.ttidiom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.act.WebAct;

public class AgreementDialog {
    private AlertDialog mDialog;
    /**
     * Typed as Activity because the cancel button calls finish on it and the spans start
     * activities from it.
     */
    private Activity mContext;
    private TextView btnSure;
    private TextView btnCancel;
    private TextView tvAgreement;


    public AgreementDialog(Activity mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agrement_layout, null);
        btnSure = view.findViewById(R.id.btn_sure);
        btnCancel = view.findViewById(R.id.btn_cancel);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .create();
        int dp = TextViewUtils.dp2px(mContext, 10);
        mDialog.setView(view, dp, 0, dp, 0);
        // Both are false, so back presses and outside taps do nothing and the user must pick one
        // of the two buttons.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Declining closes the dialog and also ends the hosting Activity.
                mContext.finish();
            }
        });

        initAgreement();
    }

    public void initAgreement() {
        String agreement = "欢迎来到婷婷成语王国!\n我们非常重视您的个人信息和隐私保护。为了更好地保护您的个人权益，在使用我们产品前，请您认真阅读《婷婷成语王国隐私政策》、《婷婷成语王国儿童个人信息保护协议》和《婷婷成语王国用户服务协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。";
        SpannableStringBuilder builder = new SpannableStringBuilder(agreement);

        // Each title is found with indexOf on the same literal that sets its span length. The
        // literals occur in agreement, so no index is -1, which setSpan would reject. Editing the
        // agreement text without editing these literals breaks that.
        int privacyIndex = agreement.indexOf("《婷婷成语王国隐私政策》");
        int childPrivacyIndex = agreement.indexOf("《婷婷成语王国儿童个人信息保护协议》");
        int userTermsIndex = agreement.indexOf("《婷婷成语王国用户服务协议》");

        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, WebAct.class)
                        .putExtra("url", "https://docs.example/help/privacy-policy").putExtra("title", "婷婷成语王国隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(mContext.getResources().getColor(R.color.tt_27C62C));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // The span length is taken from the same literal. For example, "《婷婷成语王国隐私政策》" is 12 chars,
        // so the span covers index privacyIndex up to privacyIndex + 12.
        builder.setSpan(privacyClickSpan, privacyIndex, privacyIndex + "《婷婷成语王国隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan childPrivacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, WebAct.class)
                        .putExtra("url", "https://docs.example/help/child-privacy").putExtra("title", "婷婷成语王国儿童个人信息保护协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(mContext.getResources().getColor(R.color.tt_27C62C));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // The child-privacy literal is 18 chars, so this span runs from childPrivacyIndex to
        // childPrivacyIndex + 18.
        builder.setSpan(childPrivacyClickSpan, childPrivacyIndex, childPrivacyIndex + "《婷婷成语王国儿童个人信息保护协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan userTermsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, WebAct.class)
                        .putExtra("url", "https://docs.example/help/user-terms").putExtra("title", "婷婷成语王国用户服务协议"));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(mContext.getResources().getColor(R.color.tt_27C62C));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // The user-terms literal is 14 chars, so this span ends at userTermsIndex + 14.
        builder.setSpan(userTermsClickSpan, userTermsIndex, userTermsIndex + "《婷婷成语王国用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped title from being drawn with the default selection
        // color.
        tvAgreement.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tvAgreement.setText(builder);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // titles stay colored but do nothing.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void show() {
        btnSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {

                // The listener is optional and runs before the agreement flag is written.
                if (listener != null) {
                    listener.onSure();
                }
                // Written on every agree tap, and the dialog is dismissed, even when no listener
                // is set.
                AppDbHelper.init().putBoolean("is_agree_protocol", true);
                dismiss();
            }
        });
        mDialog.show();
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface AgreeListener {
        void onSure();
    }

    /**
     * Package-private, and null until setListener is called.
     */
    AgreeListener listener;

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

}
