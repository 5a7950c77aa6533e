/*
 * Shows a cancelable dialog with two clickable rows whose handlers are bound once, in initView, to
 * the DialogListener passed to the constructor. The invite row calls listener.cancel and the buy
 * row calls listener.sure; each then dismisses the dialog. show only displays the dialog and
 * styles its window.
 */
package com.evrevik.ttidiom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garrenex.ttidiom.appcommon.interfaces.DialogListener;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.ttidiom.R;

public class VipEndDialog {
    private AlertDialog mDialog;
    private LinearLayout lnInvite;
    private LinearLayout lnBuy;
    private Context mContext;

    /**
     * Both click handlers use this without a null check, so a null listener makes either tap throw
     * a NullPointerException.
     */
    DialogListener listener;

    public VipEndDialog(Context mContext, DialogListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_end, null);
        lnInvite = view.findViewById(R.id.ln_invite);
        lnBuy = view.findViewById(R.id.ln_buy);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .create();
        int dp = TextViewUtils.dp2px(mContext, 10);
        mDialog.setView(view, dp, 0, dp, 0);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        lnInvite.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The callback runs before dismiss, so it fires while the dialog is still on
                // screen.
                listener.cancel();
                dismiss();
            }
        });
        lnBuy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                listener.sure();
                dismiss();
            }
        });

    }


    public void show() {


        mDialog.show();

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.TopToCenterDialog);
            // Styling is applied after show: the top-to-center animation, plus a transparent
            // background so only the layout's own background shows.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
