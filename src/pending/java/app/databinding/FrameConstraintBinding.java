/*
 * Binds a ConstraintLayout root that contains one FrameLayout, passing the FrameLayout to
 * FrameBinding2 and keeping the root here. mapBindings fills a two-slot array. The constructor
 * casts the slots, tags the root with this binding and calls invalidateAll, so the flag stays
 * nonzero until the scheduled executeBindings resets it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class FrameConstraintBinding extends FrameBinding2  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.j1 fills slot 1, the FrameLayout; slot 0 is not listed and receives the root.
        sViewsWithIds.put(R.id.j1, 1);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FrameConstraintBinding(DataBindingSupport.Component bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public FrameConstraintBinding(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root is kept in this class rather than in FrameBinding2, whose constructor only
        // takes the FrameLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag must follow the setTag(null) call above, or the cleared tag would replace the
        // stored binding.
        setRootTag(root);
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
        // Every variable id is reported as accepted, though nothing is stored and executeBindings
        // reads no variable.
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
            // The only work is clearing the flag, so a rebind changes no view; it just makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
