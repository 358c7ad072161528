/*
 * Binds a layout in which it uses only the root ConstraintLayout and one FrameLayout. mapBindings
 * fills a two-slot array, the second constructor casts those slots into fields, and the dirty flag
 * is the only state. With no variables, a rebind pass just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * Binding with a single content frame and no variables.
 */
public class ActivityPersonalBindingImpl extends PersonalBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the array slot that the constructor casts to FrameLayout, so the two must
        // change together or the wrong view is cast.
        sViewsWithIds.put(R.id.fl_content, 1);
    }
    /**
     * Starts with all bits set, and hasPendingBindings stays true until executeBindings writes 0.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ActivityPersonalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds the root at index 0 and the frame mapped to 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without storing the value, so it reports true even for an unknown
        // variable.
        boolean variableSet = true;
        return variableSet;
    }
}
