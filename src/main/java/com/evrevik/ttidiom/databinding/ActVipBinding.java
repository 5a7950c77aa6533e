/*
 * Declares typed handles for the VIP screen's views: an avatar image, name and deadline text, a
 * recycler list, a buy row, two further text views (tvAgreement and tvRight) and the included
 * title bar. A subclass finds each view in the inflated tree and passes it in. The constructor
 * stores the references and does nothing else, apart from linking the title bar binding.
 */
package com.evrevik.ttidiom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * VIP会员
 */
public abstract class ActVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llBuy;

  /**
   * Unlike the other fields, this holds the binding of an included layout rather than a single
   * view. The title bar's own views are reached through this binding's fields.
   */
  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRight;

  protected ActVipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, LinearLayout llBuy, TopTitleBinding lnTop, RecyclerView recyclerView,
      TextView tvAgreement, TextView tvDeadline, TextView tvName, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llBuy = llBuy;
    this.lnTop = lnTop;
    // Registers the included title bar binding as contained by this one, so that its rebinding
    // runs through this parent.
    setContainedBinding(this.lnTop);
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvDeadline = tvDeadline;
    this.tvName = tvName;
    this.tvRight = tvRight;
  }
}
