/*
 * Concrete binding that fills a two-slot view array: a FrameLayout in slot 1 and the root
 * ConstraintLayout in slot 0. It declares no variables, so its rebind cycle only sets and clears a
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class FrameContainerBindingImpl extends app.databinding.FrameContainerBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        // R.id.j1 maps to slot 1 of the array that mapBindings fills. Slot 0 has no id entry and
        // is taken by the tagged root-level view.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.j1, 1);
    }

    public FrameContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested because the highest index used is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
    }
    public FrameContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag that let mapBindings place this view at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending. executeBindings resets it to 0, so
                // hasPendingBindings returns false only after a rebind has run.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
