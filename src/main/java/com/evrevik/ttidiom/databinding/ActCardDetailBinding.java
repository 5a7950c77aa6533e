/*
 * Exposes the views of the act_card_detail layout as typed, non-null final fields, along with
 * static factories that inflate the layout or bind an existing view. Overloads called without a
 * DataBindingComponent pass DataBindingUtil's default component. Overloads called without a parent
 * inflate with a null root and attachToRoot false. The included top title keeps its own binding,
 * lnTop, which the constructor registers as a child of this binding. A subclass supplies the
 * actual views and runs the binding passes.
 */
package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

public abstract class ActCardDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivTrumpet;

    @NonNull
    public final TopTitleBinding lnTop;

    @NonNull
    public final RelativeLayout rlCard;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Every field is assigned exactly once here. _localFieldCount tells the base class how many
     * observed local fields the subclass will track.
     */
    protected ActCardDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                   ImageView ivAvatar, ImageView ivContent, ImageView ivTrumpet, TopTitleBinding lnTop,
                                   RelativeLayout rlCard, TextView tvDesc, TextView tvName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivContent = ivContent;
        this.ivTrumpet = ivTrumpet;
        this.lnTop = lnTop;
        // Registering lnTop as a contained binding makes this parent drive the child's pending
        // bindings. It needs lnTop already assigned.
        setContainedBinding(this.lnTop);
        this.rlCard = rlCard;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ActCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds whichever binding class is registered for act_card_detail; the
        // type argument only fixes the static type of the result.
        return DataBindingUtil.<ActCardDetailBinding>inflate(inflater, R.layout.act_card_detail, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCardDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActCardDetailBinding>inflate(inflater, R.layout.act_card_detail, null, false,
                bindingComponent);
    }

    public static ActCardDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActCardDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind creates or finds the binding for this view under act_card_detail. The cast
        // assumes the view really comes from that layout.
        return (ActCardDetailBinding) bind(bindingComponent, view, R.layout.act_card_detail);
    }
}
