/*
 * Binds the mission screen layout, whose root includes the top_title layout. A static table maps
 * that include and eight view ids to slots in the bindings array, and the constructor hands the
 * cast slots to ActMissionBinding. Invalidation, pending checks, lifecycle owner and execution all
 * cascade into lnTitle. A whole-object change reported for lnTitle sets dirty bit 0x1, while 0x2
 * marks a full invalidation.
 */
package com.evrevik.ttidiom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 任务
 */
public class ActMissionBindingImpl extends ActMissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 10, the same count given to mapBindings. setIncludes(0, ...) says the include
        // sits directly under the root at index 0, and that the top_title binding is stored at
        // index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"top_title"},
            new int[] {1},
            new int[] {com.evrevik.ttidiom.R.layout.top_title});
        sViewsWithIds = new SparseIntArray();
        // View ids start at 2 because index 1 is taken by the include.
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.rl_story, 2);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_story_step, 3);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.rl_fight, 4);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_fight_step, 5);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.rl_talk, 6);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_talk_step, 7);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.tv_prompt, 8);
        sViewsWithIds.put(com.evrevik.ttidiom.R.id.btn_collect, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves listener slot 0, which onFieldChange routes to lnTitle.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (com.evrevik.ttidiom.databinding.TopTitleBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; 0x1 is left for lnTitle changes, so the two
                // never collide.
                mDirtyFlags = 0x2L;
        }
        lnTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags may be clear while the included title still has work, so the
        // child is asked too.
        if (lnTitle.hasPendingBindings()) {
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
        // Forwarded so the included title follows the same lifecycle owner as this screen.
        lnTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLnTitle((com.evrevik.ttidiom.databinding.TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLnTitle(com.evrevik.ttidiom.databinding.TopTitleBinding LnTitle, int fieldId) {
        // Only a whole-object change marks the parent dirty; any other field id returns false and
        // leaves the flags alone.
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
            mDirtyFlags = 0;
        }
        // The parent binds no expressions of its own, so executing here means flushing the title's
        // pending bindings.
        executeBindingsOn(lnTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
