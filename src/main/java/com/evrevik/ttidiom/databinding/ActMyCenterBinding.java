/*
 * Exposes the views of the act_my_center layout as typed final fields, and offers static factories
 * that either inflate that layout or wrap a root that is already inflated. Every factory ends in
 * DataBindingUtil with R.layout.act_my_center, which builds a binding for that layout and passes
 * the located views up to the constructor here. The included title bar arrives as its own
 * TopTitleBinding rather than as a View. The constructor links that binding to this one, so
 * rebinding the title bar follows this binding.
 */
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

import com.garrenex.ttidiom.appcommon.view.SettingItemView;
import com.evrevik.ttidiom.R;

/**
 * 个人中心
 */
public abstract class ActMyCenterBinding extends ViewDataBinding {
  @NonNull
  public final SettingItemView btnExchange;

  @NonNull
  public final SettingItemView btnFeedback;

  @NonNull
  public final SettingItemView btnInvite;

  @NonNull
  public final SettingItemView btnSetting;

  @NonNull
  public final SettingItemView btnStory;

  @NonNull
  public final SettingItemView btnVip;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout lnEt;

  /**
   * Binding for the included top_title layout, not a view; it holds its own views and its own
   * pending bindings.
   */
  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes each located view in exactly this parameter order, and _localFieldCount
   * tells the base class how many observed fields it tracks. setContainedBinding runs right after
   * lnTop is stored, so the title binding records this binding as its parent. Rebinds the title
   * requests are then routed through this binding instead of running on their own.
   */
  protected ActMyCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SettingItemView btnExchange, SettingItemView btnFeedback, SettingItemView btnInvite,
      SettingItemView btnSetting, SettingItemView btnStory, SettingItemView btnVip,
      EditText etNick, ImageView ivAvatar, ImageView ivEdit, LinearLayout lnEt,
      TopTitleBinding lnTop, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchange = btnExchange;
    this.btnFeedback = btnFeedback;
    this.btnInvite = btnInvite;
    this.btnSetting = btnSetting;
    this.btnStory = btnStory;
    this.btnVip = btnVip;
    this.etNick = etNick;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.lnEt = lnEt;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.tvName = tvName;
  }

  /**
   * Uses the default component set through DataBindingUtil, which may be null; with attachToRoot
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the explicit component through, so binding adapters are looked up on it instead of on
   * the default.
   */
  @NonNull
  public static ActMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActMyCenterBinding>inflate(inflater, R.layout.act_my_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActMyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActMyCenterBinding>inflate(inflater, R.layout.act_my_center, null, false, component);
  }

  public static ActMyCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated act_my_center layout, since the layout id given
   * here decides which binding is built and the result is cast to this type.
   */
  public static ActMyCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActMyCenterBinding)bind(component, view, R.layout.act_my_center);
  }
}
