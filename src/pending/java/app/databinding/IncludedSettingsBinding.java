/*
 * Binds a ConstraintLayout root holding two included layouts, each turned into its own binding and
 * passed to IncludedBaseBinding. The tree is walked once by ViewDataBinding.mapBindings into a
 * three-slot array. The constructor then wraps the included views, tags the root with this binding
 * and requests a first rebind. After that, the dirty flag only records whether that rebind has
 * run.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class IncludedSettingsBinding extends IncludedBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.q4 goes to slot 1 and R.id.q5 to slot 2, the two slots the constructor hands to the
        // included bindings.
        sViewsWithIds.put(R.id.q4, 1);
        sViewsWithIds.put(R.id.q5, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludedSettingsBinding(DataBindingSupport.Component bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public IncludedSettingsBinding(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        // A missing include leaves its slot null, and the base then receives null. A present
        // include is bound through IncludedLayoutBinding.bind or SwitchSettingsBinding.bind, and
        // the latter throws NullPointerException if one of its required children is absent.
        super(bindingComponent, root, 0
            , bindings[1] != null ? app.databinding.IncludedLayoutBinding.bind((android.view.View) bindings[1]) : null
            , bindings[2] != null ? app.databinding.SwitchSettingsBinding.bind((android.view.View) bindings[2]) : null
            );
        // Slot 0, not in the id map, holds the root, which stays in this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change marks
        // this binding dirty.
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
