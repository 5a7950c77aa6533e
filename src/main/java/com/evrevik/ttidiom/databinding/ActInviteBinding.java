/*
 * Holds typed references to the invite screen's button, two images, the rule text and the included
 * title binding. The implementation class fills them once from its mapped slots.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 邀请好友
 */
public abstract class ActInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TextView tvRule;

  /**
   * The parameter order must match the casts in ActInviteBindingImpl; ivBg and ivRule are both
   * ImageView, so a swap would not fail.
   */
  protected ActInviteBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnInvite, ImageView ivBg, ImageView ivRule,
      TopTitleBinding lnTop, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.ivBg = ivBg;
    this.ivRule = ivRule;
    this.lnTop = lnTop;
    // Makes this binding the title binding's parent, so the title's rebind requests pass through
    // it. This must follow the assignment of lnTop.
    setContainedBinding(this.lnTop);
    this.tvRule = tvRule;
  }
}
