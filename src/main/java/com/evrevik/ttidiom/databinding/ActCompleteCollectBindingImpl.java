/*
 * Fills ActCompleteCollectBinding from a view tree with a RelativeLayout root. A static id-to-slot
 * table guides mapBindings into a ten-slot array, and the constructor casts each slot into its
 * field. The only observed child is the top title's binding. Dirty bits record either a full
 * invalidation or a change in that child, and every pass runs the child's bindings.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evrevik.ttidiom.BR;
import com.evrevik.ttidiom.R;

public class ActCompleteCollectBindingImpl extends ActCompleteCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten slots: 0 is the root, 1 is the included top_title, and 2 to 9 are the
        // views with ids. Changing the layout means keeping these tables and the casts in step.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"top_title"}, new int[]{1}, new int[]{R.layout.top_title});
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.iv_left is slot 2, so the constructor casts bindings[2] and passes it as
        // ivLeft, the third view argument.
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.iv_center, 3);
        sViewsWithIds.put(R.id.iv_right, 4);
        sViewsWithIds.put(R.id.iv_red, 5);
        sViewsWithIds.put(R.id.iv_content, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_back, 8);
        sViewsWithIds.put(R.id.tv_share, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts as -1, so every bit is set and a pass is pending before anything runs. invalidateAll
     * then sets only 0x2, and a change in lnTop adds 0x1.
     */
    private long mDirtyFlags = -1;

    public ActCompleteCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActCompleteCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot numbers: ivCenter
        // comes first from slot 3.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (TopTitleBinding) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes the next pass rebind the included title as well.
        lnTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lnTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLnTop((TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTop(TopTitleBinding LnTop, int fieldId) {
        // A whole-object change (BR._all) in lnTop sets bit 0x1 and reports true, which requests a
        // rebind. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to zero inside the lock lets any change that arrives during the
            // pass mark the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lnTop);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
