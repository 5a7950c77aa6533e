package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

/**
 * 登录注册
 */
public abstract class ActLoginFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final LinearLayout wxLogin;

  protected ActLoginFirstBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, TextView btnRegister, ImageView ivCheck,
      TopTitleBinding lnTop, TextView tvAgreement, LinearLayout wxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.ivCheck = ivCheck;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.tvAgreement = tvAgreement;
    this.wxLogin = wxLogin;
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActLoginFirstBinding>inflate(inflater, R.layout.act_login_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActLoginFirstBinding>inflate(inflater, R.layout.act_login_first, null, false, component);
  }

  public static ActLoginFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLoginFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActLoginFirstBinding)bind(component, view, R.layout.act_login_first);
  }
}
