/*
 * Typed view handles for the start screen: a start button, a list, and lnTop, the binding of an
 * included title layout. The constructor registers lnTop as a contained binding.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 王国危机
 */
public abstract class ActStartViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * btnStart comes before lnTop and recyclerView, following alphabetical field order.
   */
  protected ActStartViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnStart, TopTitleBinding lnTop, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
  }
}
