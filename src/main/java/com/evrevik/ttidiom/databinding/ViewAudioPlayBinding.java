/*
 * Declares typed handles for an audio playback bar: a play image, a music seek bar and three text
 * views (tvName, tvProgress, tvTotal). A subclass supplies them from the inflated tree, and the
 * constructor stores them.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
}
