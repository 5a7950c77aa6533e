/*
 * Holds typed references to the idiom-learning screen: an AudioPlayView, two dot images, a content
 * container, the included title binding and a RecyclerView. The implementation class sets each one
 * once from its mapped slots.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

  /**
   * The parameter order must match the casts in ActLearnOneBindingImpl; ivDotLeft and ivDotRight
   * are the same type, so a swap compiles and runs silently.
   */
  protected ActLearnOneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AudioPlayView apv, ImageView ivDotLeft, ImageView ivDotRight,
      LinearLayout lnContent, TopTitleBinding lnTop, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apv = apv;
    this.ivDotLeft = ivDotLeft;
    this.ivDotRight = ivDotRight;
    this.lnContent = lnContent;
    this.lnTop = lnTop;
    // Makes this binding the parent of lnTop, so the title's rebind requests are routed through
    // it; lnTop must already be assigned.
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
  }
}
