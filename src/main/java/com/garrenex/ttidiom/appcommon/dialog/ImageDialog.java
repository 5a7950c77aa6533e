package com.garrenex.ttidiom.appcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrevik.ttidiom.R;
import com.garrenex.ttidiom.appcommon.interfaces.DialogListener;

/**
 * An image of a given size with a close button below: tapping the image calls sure(), the close button
 * cancel().
 */
public class ImageDialog extends Dialog {

    private final ImageView ivImage;

    public ImageDialog(Context context, int width, int height, DialogListener listener) {
        super(context, R.style.AppCommonDialog);
        setContentView(R.layout.appcommon_dialog_image);
        ivImage = findViewById(R.id.appcommon_image);
        ivImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        ivImage.setOnClickListener(v -> listener.sure());
        findViewById(R.id.appcommon_image_close).setOnClickListener(v -> listener.cancel());
    }

    public void setResource(Drawable drawable) {
        ivImage.setImageDrawable(drawable);
    }
}
