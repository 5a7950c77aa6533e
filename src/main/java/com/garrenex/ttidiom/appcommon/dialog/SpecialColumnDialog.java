/*
 * Builds a dialog from the special-column layout. Callers fill it with setDialogData, may add a
 * callback and turn off outside taps, then show it. Both buttons go through click, which dismisses
 * first and then reports the action string.
 */
package com.garrenex.ttidiom.appcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevik.ttidiom.R;

/**
 * Icon, title, text and buttons; a button closes the dialog and reports "cancel" (left) or "confirm" (right).
 */
public class SpecialColumnDialog extends Dialog {

    public interface DialogClickCallBack {
        void onClick(String action);
    }

    /**
     * Null until setDialogClickCallBack is called; with no callback, a button only closes the
     * dialog.
     */
    private DialogClickCallBack callBack;

    /** @param btnCount 2 shows both buttons, 1 only the right (confirm) one */
    public SpecialColumnDialog(Context context, int btnCount) {
        super(context, R.style.AppCommonDialog);
        setContentView(R.layout.appcommon_dialog_special_column);
        TextView tvLeft = findViewById(R.id.appcommon_dialog_left);
        // Any count above 1 shows the left button, while 1, 0 or a negative count hide it. The
        // right button is always visible.
        tvLeft.setVisibility(btnCount > 1 ? View.VISIBLE : View.GONE);
        tvLeft.setOnClickListener(v -> click("cancel"));
        findViewById(R.id.appcommon_dialog_right).setOnClickListener(v -> click("confirm"));
    }

    private void click(String action) {
        dismiss();
        if (callBack != null) {
            callBack.onClick(action);
        }
    }

    public void setClickOutSideNoDissmiss() {
        setCanceledOnTouchOutside(false);
    }

    public void setDialogClickCallBack(DialogClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sets the left button's text even when that button is hidden.
     */
    public void setDialogData(int iconRes, String title, String content, String leftBtn, String rightBtn) {
        ((ImageView) findViewById(R.id.appcommon_dialog_icon)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.appcommon_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.appcommon_dialog_content)).setText(content);
        ((TextView) findViewById(R.id.appcommon_dialog_left)).setText(leftBtn);
        ((TextView) findViewById(R.id.appcommon_dialog_right)).setText(rightBtn);
    }
}
