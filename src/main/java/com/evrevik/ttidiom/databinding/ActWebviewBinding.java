package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;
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
    setContainedBinding(this.lnTop);
    this.webView = webView;
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActWebviewBinding>inflate(inflater, R.layout.act_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActWebviewBinding>inflate(inflater, R.layout.act_webview, null, false, component);
  }

  public static ActWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActWebviewBinding)bind(component, view, R.layout.act_webview);
  }
}
