/*
 * Shows a cancelable notice dialog whose single button only closes it; nothing is reported back to
 * the caller.
 */
package com.evrevik.ttidiom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.ttidiom.R;

public class VipPromptDialog {
    private AlertDialog mDialog;
    private Button btnSure;

    private Context mContext;

    public VipPromptDialog(Context mContext) {
        this.mContext = mContext;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_prompt, null);
        btnSure = view.findViewById(R.id.btn_sure);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .create();
        int dp = TextViewUtils.dp2px(mContext, 10);
        // 10 dp is converted to pixels and used as equal left and right insets around the view,
        // with none at top or bottom.
        mDialog.setView(view, dp, 0, dp, 0);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }


    public void show() {
        // The handler is bound again on each show; because it only dismisses, the repeat changes
        // nothing.
        btnSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                dismiss();
            }
        });

        mDialog.show();

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * isShowing is checked first, so calling dismiss on a dialog that is already closed does
     * nothing.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
