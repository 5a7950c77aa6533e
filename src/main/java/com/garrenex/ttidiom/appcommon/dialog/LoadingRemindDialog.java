/*
 * Uses the shared AppCommonDialog style, and its text can change while it stays open.
 */
package com.garrenex.ttidiom.appcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evrevik.ttidiom.R;

/**
 * Spinner with a short text, shown while something loads.
 */
public class LoadingRemindDialog extends Dialog {

    private final TextView tvText;

    public LoadingRemindDialog(Context context) {
        super(context, R.style.AppCommonDialog);
        setContentView(R.layout.appcommon_dialog_loading);
        tvText = findViewById(R.id.appcommon_loading_text);
    }

    public void showLoading(String msg) {
        tvText.setText(msg);
        // Because of this check, callers may call showLoading again to update the text without a
        // second show.
        if (!isShowing()) {
            show();
        }
    }
}
