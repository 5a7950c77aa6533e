package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.R;
import com.garrenex.ttidiom.common.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 关卡卡片
 */
public abstract class ActStageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ItemStageCardTopBinding lnInclude;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActStageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmptyLayout emptyLayout, ItemStageCardTopBinding lnInclude,
      TopTitleBinding lnTop, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.lnInclude = lnInclude;
    setContainedBinding(this.lnInclude);
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActStageBinding>inflate(inflater, R.layout.act_stage, root, attachToRoot, component);
  }

  @NonNull
  public static ActStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActStageBinding>inflate(inflater, R.layout.act_stage, null, false, component);
  }

  public static ActStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActStageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActStageBinding)bind(component, view, R.layout.act_stage);
  }
}
