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
 * 语音识别
 */
public abstract class ActVoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShow;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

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
    setContainedBinding(this.lnTop);
    this.tvBottom = tvBottom;
    this.tvLog = tvLog;
  }

  @NonNull
  public static ActVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActVoiceBinding>inflate(inflater, R.layout.act_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ActVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActVoiceBinding>inflate(inflater, R.layout.act_voice, null, false, component);
  }

  public static ActVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActVoiceBinding)bind(component, view, R.layout.act_voice);
  }
}
