/*
 * Builds the voice screen binding from an inflated tree and runs its rebind cycle. The public
 * constructor maps the tree into seven slots, the private constructor casts those slots into the
 * parent's fields, and invalidateAll then marks everything dirty. mDirtyFlags, guarded by this
 * object's lock, is shared across the methods: bit 0 is a whole-object change of the title bar,
 * and bit 1 is a full invalidation. executeBindings clears the flags and forwards the pass to the
 * title bar.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 语音识别
 */
public class ActVoiceBindingImpl extends ActVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root, slot 1 is the included title bar, and slots 2 to 6 are
        // the views in the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The top_title layout included in the root view is bound from its layout resource into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        sViewsWithIds = new SparseIntArray();
        // The slot order differs from the parent constructor's argument order. For example,
        // btn_start maps to slot 2 but is the second view argument, because the parameters run
        // show, start, stop while the slots run start 2, stop 3, show 4.
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_start, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_stop, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_show, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_log, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_bottom, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must cover slots 0 to 6 used by the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed local field is the title bar binding, which has id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so the binding can be found from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit remains set after this. The title bar gets its
                // own invalidation on the next line.
                mDirtyFlags = 0x2L;
        }
        lnTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title bar also counts as pending here.
        if (lnTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this binding, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title bar on the same lifecycle owner as this binding.
        lnTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar binding, and no other local field is observed.
                return onChangeLnTop((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(com.evrevik.ttidiom.databinding.TopTitleBinding LnTop, int fieldId) {
        // Only a whole-object change of the title bar sets bit 0 and asks for a rebind. Specific
        // field changes return false.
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
        // Clearing under the lock means any change made during the pass sets new bits and is
        // picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass consists only of running the title bar's pending bindings.
        executeBindingsOn(lnTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
