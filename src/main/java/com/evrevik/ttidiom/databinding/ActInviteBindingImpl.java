/*
 * Binds the invite-friends screen: a root LinearLayout holding an included top_title layout, a
 * background and a rule image, a rule text and a button. The constructor maps six slots, hands the
 * typed views up, and then calls invalidateAll to queue the first pass. Bit 0x2 marks a full
 * rebind and bit 0x1 marks a whole-object change of the title binding. executeBindings resets both
 * bits and then runs the title binding's pass.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 邀请好友
 */
public class ActInviteBindingImpl extends ActInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the included title at 1, and iv_bg, tv_rule, btn_invite and
        // iv_rule at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        // The slot numbers here must agree with the constructor casts; for example, iv_rule gets
        // slot 5, which is cast to ImageView and passed as ivRule.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_bg, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_rule, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_invite, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_rule, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 passed to mapBindings sets the array length for this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, id 0, which is the title binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping, and setRootTag then links the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2; the title binding is invalidated
                // separately on the next line.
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
        // A pending pass in the title binding also counts as pending here.
        if (lnTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any variable id and reports it as set, while keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes under the same lifecycle.
        lnTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLnTop((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(com.evrevik.ttidiom.databinding.TopTitleBinding LnTop, int fieldId) {
        // Only the whole-object change id marks this binding dirty. Any other id returns false and
        // leaves the flags unchanged.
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
        synchronized(this) {
            // Snapshot and reset happen in one locked block, so a change that lands during the
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes any pending work in the title binding inside this pass.
        executeBindingsOn(lnTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
