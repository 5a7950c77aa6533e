/*
 * Binds the home screen layout. A static id-to-slot table lets the base class walk the inflated
 * tree once and gather the views into an array. The constructor casts each entry and hands it to
 * an ActMainBinding field. There are no variables or includes, so the only state is a dirty-flag
 * word: construction marks it and schedules a rebind, and executeBindings clears it.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 首页
 */
public class ActMainBindingImpl extends ActMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and does no include handling.
        sIncludes = null;
        // Each id maps to its index in the bindings array. Slot 0 belongs to the root, so indices
        // start at 1, must be unique and must stay below the 15 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.nologin_rl, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.login_rl, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_count, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_report, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_card, 6);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_top, 7);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.refresh_layout, 8);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.recycler_view, 9);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.empty_layout, 10);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.rl_story, 11);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.lottie_story, 12);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.lottie_story2, 13);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_close, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[15]: the root at 0 plus the 14 ids in the table. For
        // example, the view with id iv_avatar lands at index 1 and becomes ivAvatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must agree with the table: bindings[10] is empty_layout. A wrong index, or a
        // view whose type changed in the layout, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.garrenex.ttidiom.common.view.EmptyLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has read the tree, leaving the tag free.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets the single flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it means everything must rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it inline, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The dirty word starts with every bit set, so this is true from construction until
            // the first executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock used by invalidateAll keeps a concurrent invalidation
            // from being lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
