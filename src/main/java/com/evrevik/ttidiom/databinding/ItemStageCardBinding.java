package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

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

  @NonNull
  public static ItemStageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStageCardBinding>inflate(inflater, R.layout.item_stage_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStageCardBinding>inflate(inflater, R.layout.item_stage_card, null, false, component);
  }

  public static ItemStageCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStageCardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemStageCardBinding)bind(component, view, R.layout.item_stage_card);
  }
}
