/*
 * Binds the phone-login screen: a root LinearLayout with an included top_title layout and six
 * views that have ids. The constructor fills eight slots, casts them into the superclass fields,
 * and then queues a first pass. mDirtyFlags holds bit 0x2 for a full rebind and bit 0x1 for a
 * whole-object change of the title binding, guarded by this object's lock. Each pass clears the
 * bits and then runs the title binding's pass.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 手机号登录
 */
public class ActLoginBindingImpl extends ActLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the included title at 1, and the six views with ids at 2 to
        // 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        // The order of the fields does not follow the slots; for example, et_phone is slot 4 and
        // et_code is slot 5, and the constructor casts each by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.iv_remind, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.binding_ll, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.et_phone, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.et_code, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_code, 6);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_go, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 sets the length of the array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the title binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, and setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2; the title binding gets its own invalidateAll next.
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
        // Pending work in the title binding also makes this method return true.
        if (lnTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, keeps no value, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title binding's observers follow the same lifecycle.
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
        // A whole-object change ORs in 0x1, so 0x0 becomes 0x1 and 0x2 becomes 0x3; other ids
        // return false.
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
            dirtyFlags = mDirtyFlags;
            // A snapshot and reset under the lock keep a change made during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work within this pass.
        executeBindingsOn(lnTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
