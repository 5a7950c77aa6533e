/*
 * Shows a web page in a full-screen activity and lets the user save images from it. The page
 * address and top-bar title come from the launching intent's "url" and "title" extras.
 * firstInitView loads the page, applies the web settings and then registers the web view for
 * context menus. A long press on an image adds a save item whose handler downloads the image with
 * Glide and writes it through SaveFile. saveImageToGallery instead writes a given bitmap as JPEG
 * under external storage, inserts it into MediaStore and asks the media scanner to index it.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.tool.utils.SaveFile;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ActWebviewBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebAct extends BaseActivity<ActWebviewBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.act_webview;
    }

    @Override
    protected void secondInitData() {

    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());

        // A missing or empty "url" extra cannot be loaded, so the activity shows the
        // network-problem toast and closes itself. The return keeps the rest of the setup from
        // running on a finishing activity.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("啊哦，网络出现了一些问题！");
            finish();
            return;
        }
        // A null title leaves the top bar's title text empty; it does not stop the page from
        // loading.
        String mTitle = getIntent().getStringExtra("title");
        mBinding.lnTop.tvTitle.setText(mTitle);

        mBinding.webView.loadUrl(url);
        // These settings allow media to play without a tap, turn on JavaScript and script-opened
        // windows, turn off DOM storage and the cache, and fit wide pages to the screen width
        // through wide viewport plus overview mode.
        mBinding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.webView.getSettings().setDomStorageEnabled(false);
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setLoadWithOverviewMode(true);

        //设置监听
        initListener();

    }

    private void initListener() {
        // Registering is what makes a long press on the web view call onCreateContextMenu.
        registerForContextMenu(mBinding.webView);
        // Every callback here has an empty body, so page start, title, finish and load errors
        // change nothing on screen.
        mBinding.webView.setOnWebViewListener(new TBSWebView.OnWebViewListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public void onPageFinish(WebView webView) {
            }

            @Override
            public void onLoadError() {
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The hit test describes the element under the last touch. Only plain images and linked
        // images get a save item, so a long press on text or a link gets a menu with no entries
        // from this method.
        WebView.HitTestResult result = mBinding.webView.getHitTestResult();

        int type = result.getType();
        if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || type == WebView.HitTestResult.IMAGE_TYPE) {
            //弹出保存图片的对话框
            menu.setHeaderTitle("是否保存图片？");
            // The item uses group 0, id 1 and order 0. Returning false leaves the click open to
            // the activity's normal menu handling as well.
            menu.add(0, 1, 0, "保存").setOnMenuItemClickListener(item -> {
                // For these two hit types, getExtra holds the image address. An invalid URL shows
                // the failure toast at once and starts no download.
                String extra = result.getExtra();
                if (URLUtil.isValidUrl(extra)) {
                    saveWebIMG(extra);
                } else {
                    Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG).show();
                }
                return false;
            });
        }
    }

    /**
     * 保存网页上的图片
     *
     * @param imgUrl 图片地址
     */
    private void saveWebIMG(String imgUrl) {
        //1、向服务器请求图片  Glide封装好了
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    // Glide delivers the decoded bitmap here. The file name is the current time in
                    // milliseconds plus ".JPEG", so millis 123456 gives "123456.JPEG". The boolean
                    // from saveBitmap picks the success or failure toast.
                    @Override
                    public void onResourceReady(@NonNull Bitmap aBitMap, @Nullable Transition<? super Bitmap> transition) {
                        //aBitMap 就是 获得到的bitmap对象
                        //保存图
                        SaveFile saveFile = new SaveFile(WebAct.this.getContext());
                        boolean saved = saveFile.saveBitmap(aBitMap, System.currentTimeMillis() + ".JPEG");
                        Toast.makeText(getContext(), saved ? "图片保存成功" : "图片保存失败", Toast.LENGTH_LONG).show();
                    }

                    // A failed download or decode reports the same failure toast as a failed
                    // write.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The target is <external storage>/<package name>/images/<millis>.jpg.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(Environment.getExternalStorageDirectory(), getPackageName());
        File file = new File(appDir, "images");
        // mkdirs returns false when the folder already exists, so isDirectory lets an existing
        // folder through. If neither call succeeds, the method returns silently with nothing
        // written.
        if (file.mkdirs() || file.isDirectory()) {
            file = new File(file, fileName);
        } else {
            return;
        }
        // The stream is closed even when writing fails, and a file that failed is not added to
        // the gallery.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality that compress accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here means a file that failed to write is never inserted or scanned.
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage adds the image to MediaStore with the file name as its title and no
            // description. A FileNotFoundException is only printed, and the scan below still runs.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        sendBroadcast(mediaScanIntent);
                    });
        } else {
            String parentPath = file.getParent();
            File parentDir = new File(parentPath);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
        }
    }
}
