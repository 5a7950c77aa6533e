package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * 手机号登录
 */
public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bindingLl;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TextView tvCode;

  protected ActLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bindingLl, TextView btnGo, EditText etCode,
      EditText etPhone, ImageView ivRemind, TopTitleBinding lnTop, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingLl = bindingLl;
    this.btnGo = btnGo;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivRemind = ivRemind;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.tvCode = tvCode;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActLoginBinding>inflate(inflater, R.layout.act_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActLoginBinding>inflate(inflater, R.layout.act_login, null, false, component);
  }

  public static ActLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActLoginBinding)bind(component, view, R.layout.act_login);
  }
}
