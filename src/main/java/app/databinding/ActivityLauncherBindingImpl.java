/*
 * Binds the launcher activity layout, a CoordinatorLayout root holding a FrameLayout, and declares
 * no variables. The constructor maps both views into a two-slot array and passes them to the base
 * class. It then calls invalidateAll, so the first executeBindings has nothing to write and only
 * clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {

    public ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root, found through its layout tag, and index 1 is fl_content,
        // found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Removes the layout tag that mapBindings used to find the root; setRootTag then marks the
        // root as belonging to this binding.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.fl_content, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1 until
     * executeBindings clears it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means an invalidation has not yet been followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
