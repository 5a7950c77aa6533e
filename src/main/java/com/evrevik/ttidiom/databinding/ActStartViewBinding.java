package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.R;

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

  protected ActStartViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnStart, TopTitleBinding lnTop, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActStartViewBinding>inflate(inflater, R.layout.act_start_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActStartViewBinding>inflate(inflater, R.layout.act_start_view, null, false, component);
  }

  public static ActStartViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActStartViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActStartViewBinding)bind(component, view, R.layout.act_start_view);
  }
}
