/*
 * The two constructors differ only in cancelability, which defaults to false, so back and outside
 * taps do nothing. setTitle optionally reveals a title. show fills the content and button texts,
 * installs fresh listeners and shows the dialog.
 */
package com.garrenex.ttidiom.appcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrevik.ttidiom.R;

/**
 * A message with a cancel (left) and a sure (right) button; either button closes the dialog.
 */
public class TwoBtnDialog extends Dialog {

    public interface DialogItemClickListener {
        void onSure();

        void onCancel();
    }

    private final TextView tvTitle;

    public TwoBtnDialog(Context context) {
        this(context, false);
    }

    /** @param cancelable whether back and a tap outside close the dialog */
    public TwoBtnDialog(Context context, boolean cancelable) {
        super(context, R.style.AppCommonDialog);
        setContentView(R.layout.appcommon_dialog_two_btn);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        tvTitle = findViewById(R.id.appcommon_dialog_title);
    }

    public void setTitle(String title, int colorRes) {
        tvTitle.setText(title);
        // colorRes must be a color resource id. getColor with a theme argument needs API 23 or
        // higher.
        tvTitle.setTextColor(getContext().getResources().getColor(colorRes, null));
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void show(String content, String sureText, String cancelText, DialogItemClickListener listener) {
        ((TextView) findViewById(R.id.appcommon_dialog_content)).setText(content);
        TextView tvSure = findViewById(R.id.appcommon_dialog_right);
        TextView tvCancel = findViewById(R.id.appcommon_dialog_left);
        tvSure.setText(sureText);
        tvCancel.setText(cancelText);
        // Each call to show replaces the earlier listeners, so a reused dialog reports only to the
        // latest one.
        tvSure.setOnClickListener(v -> {
            // Dismisses before the callback runs, so the listener acts with this dialog already
            // closed.
            dismiss();
            listener.onSure();
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        show();
    }
}
