/*
 * Declares typed handles for a stage card item: four image views, a linear layout, two relative
 * layouts and a name text view. A subclass takes each one from the inflated tree and passes it in.
 * No included binding is held, so the constructor only stores the references.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 关卡卡片条目
 */
public abstract class ItemStageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout lnImg;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * A separate child layout with its own id. It is not the item's root view, which the subclass
   * keeps privately.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvName;

  protected ItemStageCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivCollect, ImageView ivCover, ImageView ivImg,
      LinearLayout lnImg, RelativeLayout rlImg, RelativeLayout rlParent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivImg = ivImg;
    this.lnImg = lnImg;
    this.rlImg = rlImg;
    this.rlParent = rlParent;
    this.tvName = tvName;
  }
}
