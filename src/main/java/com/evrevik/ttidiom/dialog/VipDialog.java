/*
 * Shows a cancelable dialog announcing a granted trial, with part of its text enlarged and
 * colored, and a button that only closes it. initView does all the setup at construction,
 * including the text built from vipDays. show then only displays the dialog and styles its window
 * with the top-to-center animation.
 */
package com.evrevik.ttidiom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.ttidiom.R;

public class VipDialog {
    private AlertDialog mDialog;
    private Button btnOk;
    private TextView tvDesc;

    private Context mContext;

    /**
     * Read only by initView, so assigning it after construction does not change the text.
     */
    String vipDays = "";
    public VipDialog(Context mContext, String vipDays) {
        this.mContext = mContext;
        this.vipDays = vipDays;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_experience, null);
        btnOk = view.findViewById(R.id.btn_ok);
        tvDesc = view.findViewById(R.id.tv_desc);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .create();
        int dp = TextViewUtils.dp2px(mContext, 10);
        mDialog.setView(view, dp, 0, dp, 0);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        // 放大并标红索引 5~8 的文字
        String descStr = "恭喜您获得\n" + vipDays + "体验会员\n开始学习吧~";
        SpannableString spannableString = new SpannableString(descStr);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(80);
        // The indexes are fixed and do not follow the length of vipDays. The first line and its
        // newline take indexes 0 to 5, so the span covers that newline and the first two chars
        // after it. The fixed text after vipDays adds 11 chars, so index 8 is always in range.
        spannableString.setSpan(absoluteSizeSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_red)), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDesc.setText(spannableString);

        // Bound once here; the button only closes the dialog and reports nothing back.
        btnOk.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                dismiss();
            }
        });
    }


    public void show() {


        mDialog.show();

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.TopToCenterDialog);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
