/*
 * Wraps the com.tencent.smtt WebView so that screens get page events through one listener instead
 * of setting clients themselves. The constructor turns on JavaScript and DOM storage. It then
 * installs a WebViewClient for page start, finish and main-frame error, and a WebChromeClient for
 * the page title. Each callback runs the default handler first, then forwards to the listener
 * field.
 */
package com.garrenex.ttidiom.appcommon.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 web view with JavaScript and DOM storage on; page start, finish, load error and title go to an
 * OnWebViewListener.
 */
public class TBSWebView extends WebView {

    public interface OnWebViewListener {
        void onStart();

        void onPageFinish(WebView view);

        void onReceivedTitle(String title);

        void onLoadError();
    }

    /**
     * Read and null-checked at each callback, so it may be set after loading starts or left unset;
     * a later set replaces the earlier listener.
     */
    private OnWebViewListener listener;

    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // A view holds one client of each kind, so another setWebViewClient or setWebChromeClient
        // call on this view would end these forwards.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    // The view itself is passed on, so the listener can act on the loaded page.
                    listener.onPageFinish(view);
                }
            }

            // Called for main-frame failures only (the request variant forwards those here).
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (listener != null) {
                    listener.onLoadError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null) {
                    listener.onReceivedTitle(title);
                }
            }
        });
    }

    public void setOnWebViewListener(OnWebViewListener listener) {
        this.listener = listener;
    }
}
