/*
 * Typed view handles for the mission screen, including lnTitle, the binding of an included title
 * layout. The constructor stores each view in order. It also registers lnTitle as a contained
 * binding, so the title's rebinds go through this parent.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 任务
 */
public abstract class ActMissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCollect;

  /**
   * A nested binding, not a View; the title's own views are reached through it.
   */
  @NonNull
  public final TopTitleBinding lnTitle;

  @NonNull
  public final RelativeLayout rlFight;

  @NonNull
  public final RelativeLayout rlStory;

  @NonNull
  public final RelativeLayout rlTalk;

  @NonNull
  public final TextView tvFightStep;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvStoryStep;

  @NonNull
  public final TextView tvTalkStep;

  protected ActMissionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnCollect, TopTitleBinding lnTitle, RelativeLayout rlFight,
      RelativeLayout rlStory, RelativeLayout rlTalk, TextView tvFightStep, TextView tvPrompt,
      TextView tvStoryStep, TextView tvTalkStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.lnTitle = lnTitle;
    // Links lnTitle to this binding as its container. Without this link, the included binding
    // would schedule rebinds on its own instead of through the parent.
    setContainedBinding(this.lnTitle);
    this.rlFight = rlFight;
    this.rlStory = rlStory;
    this.rlTalk = rlTalk;
    this.tvFightStep = tvFightStep;
    this.tvPrompt = tvPrompt;
    this.tvStoryStep = tvStoryStep;
    this.tvTalkStep = tvTalkStep;
  }
}
