/*
 * Robolectric tests of the web-view screens and the share dialog, run against the local backend
 * from AppTest. One opens a page with a long title, long-presses an image the backend serves and
 * saves it, then tries an image that cannot load and calls saveImageToGallery with a file in the
 * way. Another opens a screen with no URL, and the last opens ShareDialog from the main screen
 * with three share types and waits for each one's point counter on the server to rise.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrevik.ttidiom.act.WebAct;
import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;
import com.garrenex.ttidiom.payshare.ShareBean;
import com.garrenex.ttidiom.payshare.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

public class WebTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageLoadsAndALongPressedImageIsSaved() throws Exception {
        String url = "https://m.idiom-app.example/help/child-privacy";
        // Assigning the result to WebAct compiles only because CommonWebViewActivity is a WebAct.
        WebAct act = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "婷婷成语王国儿童个人信息保护协议")).setup().get();
        TBSWebView web = act.findViewById(R.id.web_view);
        assertEquals(url, web.getUrl());
        TextView title = act.findViewById(R.id.tv_title);
        assertEquals("婷婷成语王国儿童个人信息保护协议", title.getText().toString());
        // The long title must sit right of the back icon and be cut with an ellipsis on its first
        // line.
        assertTrue(title.getLeft() >= act.findViewById(R.id.iv_back).getRight() && title.getLayout().getEllipsisCount(0) > 0);

        ShadowWebView inner = shadowOf((WebView) web.getView());
        // Long presses read this hit-test result; the backend answers media/icon.png with a
        // generated 120 by 120 PNG, since a file directly under media has no folder and gets the
        // default size.
        inner.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "media/icon.png"));
        web.performLongClick();
        // Item 0 of the long-press menu is the save action this test relies on.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), act.getPackageName());
        // Polls until the package's folder under Pictures holds exactly one file, and that file
        // ends in .JPEG.
        waitFor(() -> dir.list() != null && dir.list().length == 1 && dir.list()[0].endsWith(".JPEG"));

        // A data URL with no image in it; the failure toast is asserted right after the click,
        // without waiting.
        inner.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:x"));
        web.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());

        // Puts a plain file at the package's images path on external storage first; the direct
        // call below only has to finish without throwing, as nothing is asserted after it.
        File images = new File(new File(Environment.getExternalStorageDirectory(), act.getPackageName()), "images");
        assertTrue(images.getParentFile().mkdirs() && images.createNewFile());
        act.saveImageToGallery(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void anEmptyUrlClosesThePage() {
        // With no url extra the screen shows the network-error toast and finishes at once.
        WebAct act = Robolectric.buildActivity(WebAct.class).setup().get();
        assertEquals("啊哦，网络出现了一些问题！", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    /**
     * Builds a share aimed at the backend's share URL for s0101 with the given share_type, shows
     * the dialog and taps the moments target.
     */
    private static void share(MainAct main, int type) {
        ShareBean bean = new ShareBean();
        bean.title = "t";
        bean.url = server.baseUrl() + "share/s0101";
        bean.share_type = type;
        ShareDialog dialog = new ShareDialog(main);
        dialog.setShareData(bean);
        dialog.showAnimY(1);
        dialog.findViewById(R.id.share_moments).performClick();
    }

    @Test
    public void sharesSendTheirPointsThroughTheMainScreen() {
        MainAct main = mainScreen().get();
        waitFor(() -> main.listData.size() == 13);
        // points[i] is the counter expected for types[i]: type 2 counts as action, and types 4 and
        // 5 count as page 30004 with component ids 1 and 2.
        String[] points = {"action", "page:30004:1", "page:30004:2"};
        int[] types = {2, 4, 5};
        for (int i = 0; i < 3; i++) {
            String point = points[i];
            // Per-type baseline; the wait passes once the server has counted that point again.
            int before = server.pointCount(point);
            share(main, types[i]);
            waitFor(() -> server.pointCount(point) > before);
        }
        // No share along the way showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
