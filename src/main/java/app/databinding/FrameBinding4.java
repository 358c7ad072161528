/*
 * Data-binding class for a layout whose root ConstraintLayout holds a single FrameLayout, with no
 * variables and no observed fields. The two-argument constructor collects the views with
 * mapBindings and passes the array to the three-argument one, which hands the FrameLayout to the
 * superclass and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock, and executeBindings only clears it because there is
 * nothing to write into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class FrameBinding4 extends FrameBinding7 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // The view with id R.id.j1 goes to slot 1 of the bindings array, and slot 0 holds the
        // root, read as rootLayout below.
        sViewsWithIds.put(R.id.j1, 1);
    }

    public FrameBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array for exactly those two slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public FrameBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
