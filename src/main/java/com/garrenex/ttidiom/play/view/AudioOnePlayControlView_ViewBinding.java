/*
 * Connects AudioOnePlayControlView's fields to the views of its inflated layout and clears them
 * again later. The constructor looks up each id in the source view, requires it to exist with the
 * named type, and assigns it to the target's field; the one-argument form uses the target itself
 * as the source. unbind can run only once: it drops its own reference first, then nulls every
 * bound field.
 */
package com.garrenex.ttidiom.play.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrenex.ttidiom.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.ttidiom.play.R;

public class AudioOnePlayControlView_ViewBinding implements Unbinder {
  private AudioOnePlayControlView target;

  @UiThread
  public AudioOnePlayControlView_ViewBinding(AudioOnePlayControlView target) {
    this(target, target);
  }

  @UiThread
  public AudioOnePlayControlView_ViewBinding(AudioOnePlayControlView target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or has another
    // type.
    target.audioLrcView = Utils.findRequiredViewAsType(source, R.id.audio_lrcView, "field 'audioLrcView'", MusicLrcView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", MusicSeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioOnePlayControlView target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioLrcView = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.ivPlay = null;
    target.ivCover = null;
    target.rlCover = null;
  }
}
