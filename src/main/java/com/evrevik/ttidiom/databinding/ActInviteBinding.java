package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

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

  protected ActInviteBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnInvite, ImageView ivBg, ImageView ivRule,
      TopTitleBinding lnTop, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.ivBg = ivBg;
    this.ivRule = ivRule;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.tvRule = tvRule;
  }

  @NonNull
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActInviteBinding>inflate(inflater, R.layout.act_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActInviteBinding>inflate(inflater, R.layout.act_invite, null, false, component);
  }

  public static ActInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActInviteBinding)bind(component, view, R.layout.act_invite);
  }
}
