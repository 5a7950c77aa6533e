/*
 * Builds the act_report binding from one walk over the inflated tree. The walk fills 14 slots with
 * the root, the included title binding and the views that have ids, and the private constructor
 * passes those slots to the parent in its parameter order. It has no variables or expressions;
 * mDirtyFlags, locked on this, is the only state it tracks. invalidateAll sets that state,
 * hasPendingBindings reads it, and executeBindings clears it. Each of them, and setLifecycleOwner,
 * also acts on the included lnTop binding, so the title bar is bound along with the report screen.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActReportBindingImpl extends ActReportBinding {

    /**
     * Sized for 14 slots. The root at index 0 includes top_title once, and that include's binding
     * lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        // Assigns the id'd views to slots 2 through 13, which the private constructor reads by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_empty, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.scroll_view, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_name, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.ln_count, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_count, 6);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_right_percent, 7);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_pass, 8);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.star_first, 9);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.star_two, 10);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.star_three, 11);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.star_four, 12);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_comment, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array has to exist before the super call, so it is computed as an argument to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, bindings[5], filled from
        // R.id.ln_count, becomes lnCount, the first view argument, while slot 2 becomes lnEmpty.
        // The 1 counts lnTop as the single local field, id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (com.evrevik.ttidiom.view.StarView) bindings[9]
            , (com.evrevik.ttidiom.view.StarView) bindings[12]
            , (com.evrevik.ttidiom.view.StarView) bindings[11]
            , (com.evrevik.ttidiom.view.StarView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared because it only served to locate the
        // view, and setRootTag then marks root with this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first scheduled pass has every reference in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 (flag 1 in the mapping below) outright, which also discards the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated before the rebind is scheduled, so the single pass
        // covers both.
        lnTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are tested first, under the lock. A pending title binding
            // alone also makes the answer true.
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
        // Neither argument is used, and the result is true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the title binding, so both bindings share one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        lnTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field (lnTop); other ids return false, meaning no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLnTop((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(com.evrevik.ttidiom.databinding.TopTitleBinding LnTop, int fieldId) {
        // A whole-object change (BR._all) of the title binding ORs in flag 0 (0x1) and returns
        // true, so the base class schedules a rebind. Other field ids return false.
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
        // Snapshot and reset happen together under the lock, so a change made during the pass
        // re-marks the flags instead of being cleared by it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing else is bound here; the pass only runs the title binding's pending bindings.
        executeBindingsOn(lnTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lnTop
        flag 1 (0x2L): null
    flag mapping end*/
}
