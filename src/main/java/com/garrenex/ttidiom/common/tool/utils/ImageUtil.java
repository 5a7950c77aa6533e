/*
 * Loads images into ImageViews with Glide in three ways: as is, cropped to a circle, or
 * centre-cropped with rounded corners by the private Fillet transformation. The circle and fillet
 * loads use one drawable as both the placeholder and the error image.
 */
package com.garrenex.ttidiom.common.tool.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Image loading through Glide: plain, circle, and rounded corners ("fillet"), with a placeholder.
 */
public class ImageUtil {

    public static void imageLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void imageLoadCircle(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void imageLoadFillet(Context context, String url, int radius, ImageView imageView, int placeholder) {
        // Margin 0 makes the rounded rectangle cover the whole cropped image.
        imageLoadFillet(context, url, radius, 0, imageView, placeholder);
    }

    /** model is a URL or a drawable id; the image is centre-cropped, inset by margin px, with corners of radius px. */
    public static void imageLoadFillet(Context context, Object model, int radius, int margin, ImageView imageView, int placeholder) {
        Glide.with(context).load(model)
                .apply(RequestOptions.bitmapTransform(new Fillet(radius, margin)).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    private static final class Fillet extends BitmapTransformation {
        private final int radius;
        private final int margin;

        Fillet(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping first makes the bitmap exactly outWidth by outHeight, so radius and margin
            // are measured in target pixels.
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // With a CLAMP shader the source is drawn at its own coordinates, so the margin hides
            // the picture's outer band rather than shrinking it. For example, a 200x200 bitmap
            // with margin 10 and radius 20 paints the rectangle 10..190 with 20-px corners and
            // leaves a 10-px border undrawn.
            new Canvas(result).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                    source.getHeight() - margin), radius, radius, paint);
            return result;
        }

        private String key() {
            return "ImageUtil.Fillet:" + radius + "," + margin;
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations to reuse cached results, so two Fillets with the same
            // radius and margin count as one. hashCode and the disk key are built from the same
            // two numbers, which keeps them consistent with this.
            return o instanceof Fillet && ((Fillet) o).radius == radius && ((Fillet) o).margin == margin;
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // CHARSET comes from Glide's Key interface; the key string keeps disk-cache entries
            // for different radius or margin values apart.
            messageDigest.update(key().getBytes(CHARSET));
        }
    }
}
