/*
 * Typed view handles for the my-cards screen: a refreshable list, an empty-state view and lnTop,
 * the binding of an included title layout. The constructor stores them and registers lnTop as a
 * contained binding, so its rebinds go through this parent.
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
 * 我的卡片
 */
public abstract class ActMyCardBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActMyCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmptyLayout emptyLayout, TopTitleBinding lnTop,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.lnTop = lnTop;
    // Ties lnTop to this binding as its container; this must follow the assignment because it
    // reads the stored field.
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
