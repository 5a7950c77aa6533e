/*
 * Binds the stage card screen layout, whose root includes both the top_title and
 * item_stage_card_top layouts. A static table maps both includes and three view ids to slots, and
 * the constructor hands the cast slots to ActStageBinding. Every lifecycle call cascades into both
 * children in a fixed order: title first, then card header. Dirty bits are 0x1 for lnTop, 0x2 for
 * lnInclude and 0x4 for a full invalidation.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 关卡卡片
 */
public class ActStageBindingImpl extends ActStageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root at 0, top_title at 1, item_stage_card_top at 2, then the three view ids
        // at 3 to 5. The name, index and layout arrays are read pairwise, and both includes sit
        // directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_title", "item_stage_card_top"},
            new int[] {1, 2},
            new int[] {com.evrevik.ttidiom.R.layout.top_title, com.evrevik.ttidiom.R.layout.item_stage_card_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.recycler_view, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.empty_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActStageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActStageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives slot 0 to lnTop and slot 1 to lnInclude, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.garrenex.ttidiom.common.view.EmptyLayout) bindings[5]
            , (com.evrevik.ttidiom.databinding.ItemStageCardTopBinding) bindings[2]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, above the per-child bits 0x1 and 0x2. Both
                // children are then invalidated so all three rebind together.
                mDirtyFlags = 0x4L;
        }
        lnTop.invalidateAll();
        lnInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The check short-circuits: a pending title returns true without asking lnInclude.
        if (lnTop.hasPendingBindings()) {
            return true;
        }
        if (lnInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this screen.
        lnTop.setLifecycleOwner(lifecycleOwner);
        lnInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id decides which child the notification belongs to. An unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLnTop((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
            case 1 :
                return onChangeLnInclude((com.evrevik.ttidiom.databinding.ItemStageCardTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(com.evrevik.ttidiom.databinding.TopTitleBinding LnTop, int fieldId) {
        if (fieldId == com.evrevik.ttidiom.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLnInclude(com.evrevik.ttidiom.databinding.ItemStageCardTopBinding LnInclude, int fieldId) {
        // Example: if lnTop and then lnInclude both report BR._all, the flags become 0x1 | 0x2 =
        // 0x3 until executeBindings resets them to 0.
        if (fieldId == com.evrevik.ttidiom.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children are flushed in the same order they were invalidated, title first.
        executeBindingsOn(lnTop);
        executeBindingsOn(lnInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
