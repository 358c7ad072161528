/*
 * Binds a layout whose root CoordinatorLayout and one FrameLayout are handed to
 * CoordinatorBinding; the layout has no variables or observed fields. The two-argument constructor
 * collects the views with ViewDataBinding.mapBindings. The three-argument one casts them, attaches
 * the binding to the root and schedules a first rebind. After that, the dirty-flag methods only
 * track whether that rebind is still pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class CoordinatorBinding2 extends CoordinatorBinding  {

    /**
     * Maps R.id.j1 to slot 1 of the two-slot bindings array; slot 0 is not in this map and holds
     * the tagged root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.j1, 1);
    }

    public CoordinatorBinding2(DataBindingSupport.Component bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public CoordinatorBinding2(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        // Field initializers, including the all-bits-set mDirtyFlags, run only after this super
        // call returns, so the invalidateAll call below leaves the flag at 1.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // the root coordinator is held by the base binding
        this.coordinatorLayout.setTag(null);
        // Clearing the root's layout tag first lets setRootTag store this binding on the root
        // instead.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before requestRebind, so hasPendingBindings reports true
        // until executeBindings clears it.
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
