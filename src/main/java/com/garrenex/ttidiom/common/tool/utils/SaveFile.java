/*
 * Writes a Bitmap as a full-quality JPEG into a folder named after the package under the shared
 * Pictures directory. It then asks the media scanner to index the file so galleries list it.
 */
package com.garrenex.ttidiom.common.tool.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a JPEG into the shared Pictures/&lt;package&gt; folder and adds it to the gallery.
 */
public class SaveFile {

    private final Context context;

    public SaveFile(Context context) {
        this.context = context;
    }

    /** Returns whether the picture was written. */
    public boolean saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getPackageName());
        if (!FileUtils.createOrExistsDir(dir)) {
            Log.e("SaveFile", "can't create " + dir);
            return false;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        // try-with-resources closes the stream before the scan below reads the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("SaveFile", "can't write " + file, e);
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }
}
