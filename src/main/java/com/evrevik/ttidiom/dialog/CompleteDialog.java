/*
 * Shows a non-cancelable result dialog with a top image chosen by flag and two buttons. Each
 * button forwards to the listener given to show and then dismisses the dialog. The image is picked
 * once in initView, so flag only matters at construction; changing the field later does not change
 * the image shown.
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

import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.ttidiom.R;

public class CompleteDialog {
    private AlertDialog mDialog;

    private Context mContext;

    private TextView mTvSure;
    private TextView mTvCancel;

    int flag = 0;
    private ImageView mIvTop;

    public CompleteDialog(Context mContext, int flag) {
        this.mContext = mContext;
        this.flag = flag;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_complete, null);
        mIvTop = view.findViewById(R.id.iv_top);
        // flag 0 selects the practice image; any other value, such as 1 or -1, selects the beat
        // image.
        if (flag == 0) {
            mIvTop.setImageResource(R.mipmap.dialog_practice);
        } else {
            mIvTop.setImageResource(R.mipmap.dialog_beat);
        }
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        // The view is set through the builder here, so no extra left or right insets are added
        // around it.
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .setView(view)
                .create();
        // Back presses and outside taps are ignored, so the only ways out are the two buttons or a
        // dismiss call.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }


    public void show(final DialogItemClickListener listener) {
        mTvSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (null != listener) {
                    listener.onSure();
                }
                dismiss();
            }
        });
        // Cancel mirrors sure: the listener's onCancel runs first, and the dialog closes even when
        // the listener is null.
        mTvCancel.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (null != listener) {
                    listener.onCancel();
                }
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
