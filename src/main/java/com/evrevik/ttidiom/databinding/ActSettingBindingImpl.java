/*
 * Builds the act_setting binding by mapping the inflated tree once into 15 slots: the root, the
 * included title binding and every view with an id. The private constructor then feeds those slots
 * to the parent in its parameter order. No variables or expressions are bound here, so the only
 * tracked state is mDirtyFlags, locked on this. invalidateAll sets the flags, executeBindings
 * takes and clears them, and hasPendingBindings reads them. Each of these, and setLifecycleOwner,
 * also reaches the included lnTop binding, keeping the title bar bound in step with this screen.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 设置
 */
public class ActSettingBindingImpl extends ActSettingBinding {

    /**
     * 15 slots in all. The root at index 0 includes top_title once, and the binding for that
     * include fills slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        // Puts the id'd views in slots 2 through 14 so the private constructor can fetch them by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.cb_switch, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_cache, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_cache_size, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_privacy, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_privacy, 6);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_child, 7);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_child, 8);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_protocol, 9);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_protocol, 10);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_about, 11);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_time, 12);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_logout, 13);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_destroy, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Because this(...) must be the first statement, the slots are mapped inside the argument
        // list, ahead of the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are rearranged into parameter order. For example, bindings[13], filled from
        // R.id.btn_logout, becomes btnLogout, the first view argument, and bindings[2] becomes
        // cbSwitch. The 1 declares one local field, lnTop as id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root LinearLayout. Its tag, used only to find it during mapping, is
        // cleared, and setRootTag then ties root to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are in place, so the first scheduled pass can reach every view and
        // lnTop.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2 (flag 1 in the mapping below) rather than ORing it in, which
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the title binding before requestRebind lets one scheduled pass handle both
        // bindings.
        lnTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only this binding's flags; the title binding is asked separately
            // afterwards, and a pending title alone also yields true.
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
        // Both arguments go unused, and any variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included title binding works under the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        lnTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // lnTop is local field 0, the only one declared; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLnTop((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(com.evrevik.ttidiom.databinding.TopTitleBinding LnTop, int fieldId) {
        // A BR._all change of the title binding ORs in flag 0 (0x1) and returns true, which
        // prompts the base class to schedule a rebind. Narrower field ids return false.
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
        // Taking and zeroing the flags in one locked step means a change during the pass sets them
        // afresh and causes a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in the pass is running the title binding's pending bindings.
        executeBindingsOn(lnTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lnTop
        flag 1 (0x2L): null
    flag mapping end*/
}
