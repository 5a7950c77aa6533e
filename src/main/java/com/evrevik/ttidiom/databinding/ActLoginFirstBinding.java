/*
 * Holds typed references to the login/register screen: login and register TextViews, a check
 * image, the included title binding, an agreement text and a login container. The implementation
 * class sets each one once.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

  /**
   * The parameter order must match the casts in ActLoginFirstBindingImpl; btnLogin and btnRegister
   * are both TextView, so a swap would fail silently.
   */
  protected ActLoginFirstBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, TextView btnRegister, ImageView ivCheck,
      TopTitleBinding lnTop, TextView tvAgreement, LinearLayout wxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.ivCheck = ivCheck;
    this.lnTop = lnTop;
    // Makes this binding the parent of lnTop, so the title's rebind requests are routed through
    // it.
    setContainedBinding(this.lnTop);
    this.tvAgreement = tvAgreement;
    this.wxLogin = wxLogin;
  }
}
