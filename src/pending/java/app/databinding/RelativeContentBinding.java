/*
 * Binds a ConstraintLayout root holding four RelativeLayouts and two TextViews, which are handed
 * to RelativeLayoutsBinding. Six ids map to slots 1 through 6 of a seven-slot array from
 * mapBindings, and slot 0 is the root kept here. After casting, the constructor tags the root and
 * schedules one rebind that only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class RelativeContentBinding extends RelativeLayoutsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this map's order, while the base expects firstLayout, secondLayout,
        // thirdLayout, fourthLayout, titleText, subtitleText.
        sViewsWithIds.put(R.id.qf, 1);
        sViewsWithIds.put(R.id.a3i, 2);
        sViewsWithIds.put(R.id.q1, 3);
        sViewsWithIds.put(R.id.rn, 4);
        sViewsWithIds.put(R.id.ow, 5);
        sViewsWithIds.put(R.id.a3h, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RelativeContentBinding(DataBindingSupport.Component bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public RelativeContentBinding(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        // The base's parameter order is reached by picking slots 5, 3, 1, 4, 6, 2. For example,
        // the view with R.id.ow sits in slot 5 and becomes firstLayout, and R.id.qf in slot 1
        // becomes thirdLayout. A view absent from the tree leaves its field null.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is not in the id map and holds the root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after the root tag is in place, so the scheduled rebind belongs
        // to a fully set up binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observed fields exist, so false is returned for every change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
