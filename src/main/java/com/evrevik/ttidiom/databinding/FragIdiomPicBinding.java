/*
 * Base binding for a layout with no named views and no included layouts. The constructor only
 * hands the component, root and observed-field count to the base class.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 成语图片
 */
public abstract class FragIdiomPicBinding extends ViewDataBinding {
  protected FragIdiomPicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
