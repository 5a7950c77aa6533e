/*
 * Exposes the views of the act_complete_collect layout as non-null final fields: five images,
 * three text views and the included top title's binding. Its static factories either inflate the
 * layout or bind a view already inflated from it. The shorter overloads fill in DataBindingUtil's
 * default component, and the no-parent overloads use a null root with attachToRoot false. The
 * constructor makes the top title's binding a child of this one.
 */
package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

public abstract class ActCompleteCollectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCenter;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRed;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TopTitleBinding lnTop;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShare;

    /**
     * The constructor only stores the views it is given. _localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected ActCompleteCollectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivCenter, ImageView ivContent, ImageView ivLeft, ImageView ivRed,
                                        ImageView ivRight, TopTitleBinding lnTop, TextView tvBack, TextView tvName, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCenter = ivCenter;
        this.ivContent = ivContent;
        this.ivLeft = ivLeft;
        this.ivRed = ivRed;
        this.ivRight = ivRight;
        this.lnTop = lnTop;
        // After this call, the parent runs lnTop's pending bindings during its own passes instead
        // of the child scheduling them alone.
        setContainedBinding(this.lnTop);
        this.tvBack = tvBack;
        this.tvName = tvName;
        this.tvShare = tvShare;
    }

    @NonNull
    public static ActCompleteCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Delegates to the four-argument form, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCompleteCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActCompleteCollectBinding>inflate(inflater, R.layout.act_complete_collect, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActCompleteCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCompleteCollectBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // With a null root and attachToRoot false, the caller receives the layout's root
        // unattached and must add it to a parent.
        return DataBindingUtil.<ActCompleteCollectBinding>inflate(inflater, R.layout.act_complete_collect, null, false,
                bindingComponent);
    }

    public static ActCompleteCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActCompleteCollectBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // The base bind returns the binding for act_complete_collect on this view. The cast
        // assumes the view was inflated from that layout.
        return (ActCompleteCollectBinding) bind(bindingComponent, view, R.layout.act_complete_collect);
    }
}
