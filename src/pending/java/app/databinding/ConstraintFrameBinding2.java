/*
 * Binds a layout whose root is a ConstraintLayout holding one FrameLayout. The two-argument
 * constructor asks mapBindings to collect the views into a two-slot array, and the main
 * constructor hands slot 1 to the FrameBinding6 superclass and keeps slot 0 as the root. No
 * variables are bound, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public class ConstraintFrameBinding2 extends FrameBinding6 {

    // views for binding
    public final ConstraintLayout rootLayout;
    // maps view ids to their index in the bindings array
    public static final SparseIntArray viewIndexes;

    // dirty flags
    public long dirtyFlags = -1;

    public ConstraintFrameBinding2(
            u1508.u2bb_2 context,
            View root,
            Object[] indexes) {
        // Slot 1 comes from the view whose id viewIndexes maps to 1; the cast throws
        // ClassCastException if that view is not a FrameLayout.
        super(context, root, 0
                , (android.widget.FrameLayout) indexes[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) indexes[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.j1, 1);
    }

    public ConstraintFrameBinding2(u1508.u2bb_2 context, View root) {
        this(context, root, mapBindings(context, root, 2, null, viewIndexes));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 is all a rebind does, after which hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
