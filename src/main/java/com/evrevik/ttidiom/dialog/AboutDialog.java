/*
 * Builds a cancelable about box from an inflated layout once, at construction, and lets callers
 * fill in a version label and then show it. initView runs inside the constructor, so the views
 * that setVersion and show use are always looked up first. show attaches the confirm handler,
 * displays the dialog and only then styles its window. dismiss closes the dialog only if it is on
 * screen.
 */
package com.evrevik.ttidiom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.ttidiom.R;

public class AboutDialog {
    private AlertDialog mDialog;

    private Context mContext;

    private TextView tvVersion;
    private ImageView ivSure;

    public AboutDialog(Context mContext) {
        this.mContext = mContext;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_about, null);
        ivSure = view.findViewById(R.id.iv_sure);
        tvVersion = view.findViewById(R.id.tv_version);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .create();
        // Converts 10 dp to pixels and passes it as equal left and right insets around the view,
        // with none at top or bottom.
        int dp = TextViewUtils.dp2px(mContext, 10);
        mDialog.setView(view, dp, 0, dp, 0);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void setVersion(String version) {
        // The given string is appended after a fixed label prefix; a null version shows as the
        // text "null".
        tvVersion.setText("版本号："+version);
    }

    public void show(final DialogItemClickListener listener) {
        // The handler is set again on every call and replaces the earlier one, so only the
        // listener from the latest show is called. That listener runs before the dialog is
        // dismissed.
        ivSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (null != listener) {
                    listener.onSure();
                }
                dismiss();
            }
        });

        mDialog.show();

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            // The transparent ColorDrawable leaves only the layout's own background visible.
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
