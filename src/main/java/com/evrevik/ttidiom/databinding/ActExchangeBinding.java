/*
 * Exposes the act_exchange layout's button, code input, clear icon and included top title binding
 * as non-null final fields. Its static inflate and bind factories resolve the binding through
 * DataBindingUtil, using the default component when none is given. The constructor registers the
 * top title's binding as a child of this one.
 */
package com.evrevik.ttidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.R;

public abstract class ActExchangeBinding extends ViewDataBinding {

    @NonNull
    public final Button btnExchange;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TopTitleBinding lnTop;

    /**
     * The constructor stores each view once. _localFieldCount tells the base class how many
     * observed fields the subclass tracks.
     */
    protected ActExchangeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 Button btnExchange, EditText etCode, ImageView ivClear, TopTitleBinding lnTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExchange = btnExchange;
        this.etCode = etCode;
        this.ivClear = ivClear;
        this.lnTop = lnTop;
        // lnTop must be assigned before this call; afterwards this binding drives the child's
        // pending bindings.
        setContainedBinding(this.lnTop);
    }

    @NonNull
    public static ActExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument only fixes the result type; DataBindingUtil picks the class registered
        // for act_exchange.
        return DataBindingUtil.<ActExchangeBinding>inflate(inflater, R.layout.act_exchange, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActExchangeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActExchangeBinding>inflate(inflater, R.layout.act_exchange, null, false,
                bindingComponent);
    }

    public static ActExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind finds or creates the binding for this view under act_exchange. The cast
        // assumes the view comes from that layout.
        return (ActExchangeBinding) bind(bindingComponent, view, R.layout.act_exchange);
    }
}
