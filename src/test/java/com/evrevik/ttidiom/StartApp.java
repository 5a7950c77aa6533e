/*
 * Builds the splash screen and idles the main looper for three seconds so its delayed start can
 * fire. It then builds the main screen from the intent the splash started. show prints every
 * visible text and draws the view tree into a PNG. NATIVE graphics mode makes that drawing produce
 * real pixels instead of blank bitmaps.
 */
package com.evrevik.ttidiom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host, as a phone starts it (README): the backend stand-in, then
 * MApplication and SplashAct; after the splash delay MainAct. Prints each screen's texts and saves its
 * screenshot under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        show("splash", splash.getWindow().getDecorView());
        // Three seconds of looper time must cover the splash delay. Otherwise
        // getNextStartedActivity returns null and building MainAct fails.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        // One more second of looper time lets the main screen's posted work, and any dialog it
        // opens, run before the screenshot.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("main", main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can be null when no dialog was ever shown, and a dismissed dialog is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            show("main-dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // Width and height are held at least 1, because createBitmap rejects a zero size and a
        // view that was never laid out measures 0.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, and each run overwrites the file of the same
        // name.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree. Non-empty TextView texts
        // print indented by two spaces, and children are visited in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
