/*
 * Exposes the views of the act_setting layout as typed final fields: a logout button, a switch
 * check box, several clickable rows, the text views beside them and the included title bar. Static
 * factories inflate that layout or wrap an inflated root, each one ending in DataBindingUtil with
 * R.layout.act_setting. The title bar is held as a TopTitleBinding, and the constructor makes this
 * binding its parent, so the title's rebinds run through this one.
 */
package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

/**
 * 设置
 */
public abstract class ActSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final LinearLayout lnAbout;

  @NonNull
  public final LinearLayout lnCache;

  @NonNull
  public final LinearLayout lnChild;

  @NonNull
  public final LinearLayout lnPrivacy;

  @NonNull
  public final LinearLayout lnProtocol;

  /**
   * Binding of the included top_title layout, not a View; its views and pending bindings live in
   * that object.
   */
  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvDestroy;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters arrive in this fixed order from the subclass, which reorders its slots to match.
   * lnTop is registered with setContainedBinding once it is stored, making this binding its
   * parent, so the title's rebind requests go through here.
   */
  protected ActSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnLogout, CheckBox cbSwitch, LinearLayout lnAbout, LinearLayout lnCache,
      LinearLayout lnChild, LinearLayout lnPrivacy, LinearLayout lnProtocol, TopTitleBinding lnTop,
      TextView tvCacheSize, TextView tvChild, TextView tvDestroy, TextView tvPrivacy,
      TextView tvProtocol, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.cbSwitch = cbSwitch;
    this.lnAbout = lnAbout;
    this.lnCache = lnCache;
    this.lnChild = lnChild;
    this.lnPrivacy = lnPrivacy;
    this.lnProtocol = lnProtocol;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.tvCacheSize = tvCacheSize;
    this.tvChild = tvChild;
    this.tvDestroy = tvDestroy;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvTime = tvTime;
  }

  /**
   * Uses the default component, which may be null; with attachToRoot false, root only provides
   * layout parameters.
   */
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binding adapters are looked up on the given component rather than on the default.
   */
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActSettingBinding>inflate(inflater, R.layout.act_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so getRoot() must be added to a hierarchy by
   * the caller.
   */
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActSettingBinding>inflate(inflater, R.layout.act_setting, null, false, component);
  }

  public static ActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated act_setting layout, because the layout id chooses
   * the binding that is built and the result is cast to this type.
   */
  public static ActSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActSettingBinding)bind(component, view, R.layout.act_setting);
  }
}
