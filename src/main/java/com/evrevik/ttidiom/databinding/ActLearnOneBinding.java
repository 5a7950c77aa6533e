package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.view.AudioPlayView;

/**
 * 学成语
 */
public abstract class ActLearnOneBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayView apv;

  @NonNull
  public final ImageView ivDotLeft;

  @NonNull
  public final ImageView ivDotRight;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActLearnOneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AudioPlayView apv, ImageView ivDotLeft, ImageView ivDotRight,
      LinearLayout lnContent, TopTitleBinding lnTop, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apv = apv;
    this.ivDotLeft = ivDotLeft;
    this.ivDotRight = ivDotRight;
    this.lnContent = lnContent;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActLearnOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLearnOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActLearnOneBinding>inflate(inflater, R.layout.act_learn_one, root, attachToRoot, component);
  }

  @NonNull
  public static ActLearnOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLearnOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActLearnOneBinding>inflate(inflater, R.layout.act_learn_one, null, false, component);
  }

  public static ActLearnOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLearnOneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActLearnOneBinding)bind(component, view, R.layout.act_learn_one);
  }
}
