/*
 * Holds typed references to the guide page's button and two text views. The implementation class
 * sets them once after mapping the layout.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

  /**
   * The parameter order must match the casts in ActGuidePageBindingImpl's private constructor,
   * because tvBottom and tvText are the same type.
   */
  protected ActGuidePageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnGo, TextView tvBottom, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.tvBottom = tvBottom;
    this.tvText = tvText;
  }
}
