/*
 * Declares typed handles for the web page screen: the included title bar binding and a web view. A
 * subclass supplies both from the inflated tree.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;

/**
 * 网页
 */
public abstract class ActWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TBSWebView webView;

  protected ActWebviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TopTitleBinding lnTop, TBSWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnTop = lnTop;
    // Marks the title bar binding as contained by this one, so that its rebinds go through this
    // parent.
    setContainedBinding(this.lnTop);
    this.webView = webView;
  }
}
