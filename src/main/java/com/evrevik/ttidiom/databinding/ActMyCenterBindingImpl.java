/*
 * Builds the act_my_center binding by walking the inflated tree once. It files the root, the
 * included title binding and every view with an id into slots of a 13-entry array, then hands
 * those slots to the parent constructor. It declares no variables or expressions of its own. Its
 * only tracked state is mDirtyFlags, guarded by this: invalidateAll raises it, and executeBindings
 * clears it before forwarding the pass to the included lnTop binding. hasPendingBindings and
 * setLifecycleOwner also consult or forward to lnTop, so the title bar stays in step with this
 * screen.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 个人中心
 */
public class ActMyCenterBindingImpl extends ActMyCenterBinding {

    /**
     * Slot plan read by mapBindings: the array has 13 slots, and the root element at index 0 holds
     * one include of top_title, whose binding goes into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        // Maps each view id to its slot, 2 through 12, so the private constructor can pick the
        // views out by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_et, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.et_nick, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_name, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_edit, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_invite, 6);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_vip, 7);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_exchange, 8);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_feedback, 9);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_story, 10);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_setting, 11);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_avatar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActMyCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before any field is set. Java requires this(...) to come
        // first, so the slots are computed as an argument and reach the private constructor ready
        // for the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActMyCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter list. For example, bindings[8],
        // filled from R.id.btn_exchange, becomes btnExchange, the first view argument. The 1 is
        // the local field count, covering lnTop as local field 0.
        super(bindingComponent, root, 1
            , (com.garrenex.ttidiom.appcommon.view.SettingItemView) bindings[8]
            , (com.garrenex.ttidiom.appcommon.view.SettingItemView) bindings[9]
            , (com.garrenex.ttidiom.appcommon.view.SettingItemView) bindings[6]
            , (com.garrenex.ttidiom.appcommon.view.SettingItemView) bindings[11]
            , (com.garrenex.ttidiom.appcommon.view.SettingItemView) bindings[10]
            , (com.garrenex.ttidiom.appcommon.view.SettingItemView) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker used to find it
        // while mapping, and setRootTag then tags root with this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x2 is flag 1 from the mapping below,
                // and this also overwrites the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated before requestRebind, so the scheduled pass finds
        // both of them dirty.
        lnTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first. lnTop is asked only when they are clear, so
        // a dirty title bar alone still counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lnTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included title binding uses the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        lnTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is lnTop, the only field counted in the constructor; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLnTop((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(com.evrevik.ttidiom.databinding.TopTitleBinding LnTop, int fieldId) {
        // Only a whole-object change (BR._all) of the title binding sets flag 0 (0x1) and returns
        // true, which makes the base class request a rebind. Single-property changes return false.
        if (fieldId == com.evrevik.ttidiom.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives during the pass
        // sets them again and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions here, the pass only runs the included binding's pending bindings.
        executeBindingsOn(lnTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lnTop
        flag 1 (0x2L): null
    flag mapping end*/
}
