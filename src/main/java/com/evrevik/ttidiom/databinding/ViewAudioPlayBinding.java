package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;
import com.garrenex.ttidiom.appcommon.view.seekbar.MusicSeekBar;

/**
 * 音频播放条
 */
public abstract class ViewAudioPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final MusicSeekBar sbProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTotal;

  protected ViewAudioPlayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlay, MusicSeekBar sbProgress, TextView tvName,
      TextView tvProgress, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.sbProgress = sbProgress;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ViewAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewAudioPlayBinding>inflate(inflater, R.layout.view_audio_play, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewAudioPlayBinding>inflate(inflater, R.layout.view_audio_play, null, false, component);
  }

  public static ViewAudioPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAudioPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ViewAudioPlayBinding)bind(component, view, R.layout.view_audio_play);
  }
}
