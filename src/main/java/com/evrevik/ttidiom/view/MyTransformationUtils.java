/*
 * Glide target that shows a loaded bitmap and then sets the view's height so the image keeps its
 * aspect ratio at the view's current width.
 */
package com.evrevik.ttidiom.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class MyTransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public MyTransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int imageWidth = resource.getWidth();
        int imageHeight = resource.getHeight();
        double viewWidth = target.getWidth();
        double wid = viewWidth * 0.1;
        double imageW = imageWidth * 0.1;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Both terms are scaled by 0.1, which cancels, so the scale is view width over image
        // width: a 400×300 bitmap in an 800-wide view gives 2 and a height of 600.
        float imgScaleW = (float) wid / (float) imageW;
        int height = (int) ((float) imageHeight * imgScaleW);
        params.height = height;
        target.setLayoutParams(params);

    }
}
