/*
 * Exposes the views of the act_report layout as typed final fields: a count row, an empty-state
 * row, a scroll view, four StarView instances and several text views. Its static factories inflate
 * that layout or wrap a root that is already inflated, and each of them ends in DataBindingUtil
 * with R.layout.act_report. The included title bar is kept as a TopTitleBinding, and the
 * constructor ties it to this binding so its rebinds go through here.
 */
package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.view.StarView;

public abstract class ActReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnCount;

  @NonNull
  public final LinearLayout lnEmpty;

  /**
   * Binding for the included top_title layout rather than a view, with its own views and pending
   * state.
   */
  @NonNull
  public final TopTitleBinding lnTop;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StarView starFirst;

  @NonNull
  public final StarView starFour;

  @NonNull
  public final StarView starThree;

  @NonNull
  public final StarView starTwo;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvRightPercent;

  /**
   * Views must arrive in this parameter order, which the subclass matches slot by slot.
   * setContainedBinding follows the assignment of lnTop so the title binding treats this one as
   * its parent, and rebinds it requests then go through this binding.
   */
  protected ActReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lnCount, LinearLayout lnEmpty, TopTitleBinding lnTop, ScrollView scrollView,
      StarView starFirst, StarView starFour, StarView starThree, StarView starTwo,
      TextView tvComment, TextView tvCount, TextView tvName, TextView tvPass,
      TextView tvRightPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnCount = lnCount;
    this.lnEmpty = lnEmpty;
    this.lnTop = lnTop;
    setContainedBinding(this.lnTop);
    this.scrollView = scrollView;
    this.starFirst = starFirst;
    this.starFour = starFour;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.tvComment = tvComment;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPass = tvPass;
    this.tvRightPercent = tvRightPercent;
  }

  /**
   * Falls back to the default component, which may be null; with attachToRoot false, root only
   * lends layout parameters.
   */
  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is what binding adapters are resolved against during later rebinds.
   */
  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActReportBinding>inflate(inflater, R.layout.act_report, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActReportBinding>inflate(inflater, R.layout.act_report, null, false, component);
  }

  public static ActReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id given here selects which binding is built, and the result is cast to this type,
   * so the view should be the root of an inflated act_report layout.
   */
  public static ActReportBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActReportBinding)bind(component, view, R.layout.act_report);
  }
}
