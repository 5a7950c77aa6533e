/*
 * Typed handles to the views of the home screen layout, held as public final fields so callers
 * reach each view without looking it up by id. The abstract class fixes which views exist and
 * their types. A subclass finds the views in the inflated tree and passes them up through the
 * protected constructor, in its parameter order. The class declares no bindable variables, so it
 * only exposes views.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.ttidiom.common.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 首页
 */
public abstract class ActMainBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout loginRl;

  @NonNull
  public final LottieAnimationView lottieStory;

  @NonNull
  public final LottieAnimationView lottieStory2;

  @NonNull
  public final RelativeLayout nologinRl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlStory;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTop;

  /**
   * Parameters after _localFieldCount are positional. Swapping two of the same type, such as the
   * four TextViews, would wire fields to the wrong views with no compile error.
   */
  protected ActMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EmptyLayout emptyLayout, ImageView ivAvatar, ImageView ivClose, RelativeLayout loginRl,
      LottieAnimationView lottieStory, LottieAnimationView lottieStory2, RelativeLayout nologinRl,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlStory,
      TextView tvCard, TextView tvCount, TextView tvReport, TextView tvTop) {
    // _localFieldCount sizes the base class's listener slots; the home-screen subclass passes 0,
    // since it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.loginRl = loginRl;
    this.lottieStory = lottieStory;
    this.lottieStory2 = lottieStory2;
    this.nologinRl = nologinRl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlStory = rlStory;
    this.tvCard = tvCard;
    this.tvCount = tvCount;
    this.tvReport = tvReport;
    this.tvTop = tvTop;
  }
}
