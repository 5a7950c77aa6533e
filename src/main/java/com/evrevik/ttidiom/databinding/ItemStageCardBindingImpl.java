/*
 * Builds the stage card item binding from an inflated tree. The public constructor maps the tree
 * into nine slots through the id table, and the private constructor casts the slots into the
 * parent's fields. There are no includes, no observed fields and no variables. mDirtyFlags,
 * guarded by this object's lock, uses bit 0 only as the full-invalidation mark: invalidateAll sets
 * it, and executeBindings clears it without applying any values.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 关卡卡片条目
 */
public class ItemStageCardBindingImpl extends ItemStageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot after the root comes from the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_parent takes slot 1, so it is distinct from the root RelativeLayout held in slot 0.
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.rl_parent, 1);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_bg, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_img, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.rl_img, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_img, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_cover, 6);
        // For example, iv_collect maps to slot 7, and the constructor passes slot 7 as the second
        // view argument, ivCollect.
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_collect, 7);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_name, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemStageCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root in slot 0 plus slots 1 to 8 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemStageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and none is stored.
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
        // The pass only resets the flags, because no values are bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
