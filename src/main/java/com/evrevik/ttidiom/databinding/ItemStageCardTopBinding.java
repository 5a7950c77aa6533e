/*
 * Declares typed handles for a stage progress header: a progress bar and two text views, tvCount
 * and tvPrompt. The constructor stores the references it is given.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 关卡进度头
 */
public abstract class ItemStageCardTopBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrompt;

  protected ItemStageCardTopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TextView tvCount, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvCount = tvCount;
    this.tvPrompt = tvPrompt;
  }
}
