/*
 * Base binding for the test screen layout, which exposes no views; construction is simply passed
 * to ViewDataBinding.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 测试页
 */
public abstract class ActTestBinding extends ViewDataBinding {
  protected ActTestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
