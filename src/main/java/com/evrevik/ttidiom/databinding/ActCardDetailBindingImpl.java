/*
 * Fills ActCardDetailBinding from a view tree and drives its rebinding. A static table maps view
 * ids to slots in a bindings array. mapBindings fills that array from the root, and the
 * constructor casts each slot into its field. The layout declares no variables, so the dirty flags
 * only record a full invalidation or a change in the included title. Every pass hands its work on
 * to that child.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evrevik.ttidiom.BR;
import com.evrevik.ttidiom.R;

public class ActCardDetailBindingImpl extends ActCardDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots: 0 is the root LinearLayout, 1 is the included top_title, and 2 to
        // 8 are the views with ids. These indexes must match the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"top_title"}, new int[]{1}, new int[]{R.layout.top_title});
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.tv_desc maps to slot 2, so the constructor passes bindings[2] as tvDesc.
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.rl_card, 3);
        sViewsWithIds.put(R.id.iv_content, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.iv_trumpet, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so a pass is pending from the start. Bit 0x1 marks a change in
     * lnTop; 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1;

    public ActCardDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActCardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only lnTop, which arrives as localFieldId 0
        // in onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (TopTitleBinding) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the binding be looked up later from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title counts as pending here, because executeBindings runs
        // it.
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
        // Only a whole-object change (BR._all) in the child marks bit 0x1 and returns true to
        // request a rebind. Any other field id is ignored.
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
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lnTop);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
