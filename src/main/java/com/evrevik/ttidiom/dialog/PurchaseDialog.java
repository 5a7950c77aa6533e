/*
 * Shows a cancelable purchase dialog with an amount label and a purchase image that acts as its
 * confirm button. setMoney formats the amount and can be called before or after show. show binds
 * the image click to the listener's onSure, runs it, and then closes the dialog.
 */
package com.evrevik.ttidiom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.ttidiom.R;

public class PurchaseDialog {
    private AlertDialog mDialog;

    private Context mContext;

    private TextView tvVersion;
    private ImageView ivSure;

    public PurchaseDialog(Context mContext) {
        this.mContext = mContext;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_purchase, null);
        ivSure = view.findViewById(R.id.iv_purchase);
        tvVersion = view.findViewById(R.id.tv_money);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .setView(view)
                .create();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void setMoney(String version) {
        // Prefixes the currency sign, so for "30" the text becomes "￥30", with the sign at index
        // 0.
        String str = "￥" + version;
        SpannableString spannableString = new SpannableString(str);
        // AbsoluteSizeSpan with a single int argument sizes text in pixels, so only the sign is
        // drawn at 52 px and the digits keep the TextView's own size.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(52);
        // The span covers index 0 only. Its inclusive end means text inserted right after the sign
        // would take on the same size.
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvVersion.setText(spannableString);
    }

    public void show(final DialogItemClickListener listener) {
        ivSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (null != listener) {
                    listener.onSure();
                }
                // The dialog closes after the callback whether or not a listener was given.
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

    public interface DialogItemClickListener {
        public void onSure();

        public void onCancel();
    }
}
