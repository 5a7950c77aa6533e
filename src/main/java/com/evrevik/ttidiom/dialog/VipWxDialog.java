/*
 * Shows a modal dialog, built from a custom layout, that displays a given account number. The
 * constructor inflates the view, wires both buttons and creates the AlertDialog, so show() and
 * dismiss() can be called right after construction. The confirm button copies the number to the
 * clipboard, opens the package com.tencent.mm when it is installed or shows a toast otherwise, and
 * then closes the dialog. The cancel button only closes it.
 */
package com.evrevik.ttidiom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.tool.utils.AppPackUtils;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.evrevik.ttidiom.R;

public class VipWxDialog {
    private Context mContext;
    private AlertDialog mDialog;
    private String  wxNum;

    private TextView tvWx;
    private LinearLayout llCancel;
    private LinearLayout llOk;
    private TextView tvCancel;
    private TextView tvOk;

    public VipWxDialog(Context context, String wxNum) {
        this.mContext = context;
        this.wxNum = wxNum;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_wx, null);

        tvWx = view.findViewById(R.id.tv_wx_num);
        llCancel = view.findViewById(R.id.ll_cancel);
        llOk = view.findViewById(R.id.ll_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk = view.findViewById(R.id.tv_ok);

        // The number goes into the label through %s, so a null wxNum would show as the text null.
        tvWx.setText(String.format("VIP专属微信“%s”已复制", wxNum));

        llCancel.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                dismiss();
            }
        });

        llOk.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The copy happens before the install check, so the number reaches the clipboard
                // whether or not the app opens.
                TDevice.copyTextToBoard(mContext, wxNum);
                if (AppPackUtils.checkPackInfo(mContext, "com.tencent.mm")) {
                    AppPackUtils.openPackage(mContext, "com.tencent.mm");
                } else {
                    ToastUtils.getInstance().showShortToast("设备未安装微信");
                }
                dismiss();
            }
        });

        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog).create();
        // 10 dp converted to pixels is used only as left and right spacing around the view; top
        // and bottom spacing stay 0.
        int padding = TextViewUtils.dp2px(mContext, 10);
        mDialog.setView(view, padding, 0, padding, 0);
        // Back presses and taps outside the dialog also close it, without running either button
        // handler.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

    }

    public void show() {
        mDialog.show();
        // The animation and transparent background are applied after show(), and only when the
        // dialog has a window.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void dismiss() {
        // The isShowing guard makes dismiss harmless on a dialog that is already closed.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
