/*
 * Concrete binding for activity_guide0 that finds the layout's views in one pass and hands them to
 * ActivityGuide0Binding. A static table maps each view id to a slot in the Object[] that
 * mapBindings fills, with the root ConstraintLayout in slot 0. The second constructor casts each
 * slot to its widget type in the parent's parameter order. The layout binds no variables or
 * observables, so the dirty flag is its only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the object's monitor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityGuide0BindingImpl extends ActivityGuide0Binding  {

    /**
     * No included layouts are handed to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Table from view id to slot. Slot numbers must stay unique and below the 19 given to
        // mapBindings, because slot 0 holds the root. For example, R.id.app_iv maps to 4, so
        // bindings[4] becomes appIv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.guide_page1, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.bubble1, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.cl_guide1, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.app_iv, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_guide2, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.bubble2, 6);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page1_guide_cl, 7);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.app_iv2, 8);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.rv, 9);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.btn_next, 10);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.guide_page2, 11);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_bubble1, 12);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_cl1, 13);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_guide_title1, 14);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_switch1, 15);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_cl2, 16);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_guide_title2, 17);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page2_switch2, 18);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityGuide0BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots are the root at index 0 plus the 18 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityGuide0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.beldera.security.vpn.util.BubbleLayout) bindings[2]
            , (com.beldera.security.vpn.util.BubbleLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.beldera.security.vpn.util.BubbleLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[15]
            , (android.widget.Switch) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1, so hasPendingBindings returns true until executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing executeBindings clearing the flag on another
        // thread. requestRebind then schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; the pass only clears the flag so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
