/*
 * Declares typed handles for the voice screen's views: three buttons (btnShow, btnStart, btnStop),
 * two text views (tvBottom, tvLog) and the included title bar. A subclass resolves each view from
 * the inflated tree, and this constructor only stores the references.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 语音识别
 */
public abstract class ActVoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShow;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  /**
   * Holds the included title bar's binding rather than a single view.
   */
  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvLog;

  protected ActVoiceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnShow, Button btnStart, Button btnStop, TopTitleBinding lnTop,
      TextView tvBottom, TextView tvLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.lnTop = lnTop;
    // Links the title bar binding to this one as its container, so that its rebinding is driven
    // from here.
    setContainedBinding(this.lnTop);
    this.tvBottom = tvBottom;
    this.tvLog = tvLog;
  }
}
