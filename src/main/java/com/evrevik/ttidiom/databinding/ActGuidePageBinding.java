package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

/**
 * 故事引导页
 */
public abstract class ActGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvText;

  protected ActGuidePageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnGo, TextView tvBottom, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.tvBottom = tvBottom;
    this.tvText = tvText;
  }

  @NonNull
  public static ActGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGuidePageBinding>inflate(inflater, R.layout.act_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGuidePageBinding>inflate(inflater, R.layout.act_guide_page, null, false, component);
  }

  public static ActGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGuidePageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGuidePageBinding)bind(component, view, R.layout.act_guide_page);
  }
}
