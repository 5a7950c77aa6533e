/*
 * Holds typed references to the level-challenge screen's back image and TBSWebView, which the
 * implementation class sets once after mapping.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;

/**
 * 闯关卡
 */
public abstract class ActLearnTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TBSWebView webView;

  /**
   * The parameters arrive as ivBack then webView, although their slots in the implementation are 2
   * and 1.
   */
  protected ActLearnTwoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, TBSWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.webView = webView;
  }
}
