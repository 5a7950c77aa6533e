/*
 * Holds typed references to the phone-login screen: a container, a button-like TextView, phone and
 * code inputs, a reminder image, the included title binding and a code TextView. The
 * implementation class assigns each once.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

  /**
   * The parameter order must match the casts in ActLoginBindingImpl; etCode and etPhone are both
   * EditText, so swapped slots would compile but read the wrong field.
   */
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
    // Makes this binding the parent of lnTop, so the title's rebind requests go through it. This
    // requires lnTop to be assigned first.
    setContainedBinding(this.lnTop);
    this.tvCode = tvCode;
  }
}
