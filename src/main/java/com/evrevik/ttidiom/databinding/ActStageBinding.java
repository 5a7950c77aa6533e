/*
 * Typed view handles for the stage card screen, with two included layouts: lnTop for the title and
 * lnInclude for the card header. The constructor registers both as contained bindings, so rebinds
 * of either go through this parent.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

  /**
   * Parameters follow alphabetical field order, so lnInclude comes before lnTop even though the
   * layout includes the title first.
   */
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
}
