/*
 * Binds a layout whose root ConstraintLayout holds a PageRefreshLayout, a RecyclerView, a
 * LinearLayout and a TextView. The two-argument constructor has mapBindings gather five views,
 * slot 0 being the root and slots 1 to 4 the views whose ids viewIndexes lists; the main
 * constructor passes slots 4, 3, 1 and 2 to PageRefreshBinding in that order and keeps slot 0. No
 * variables are bound, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public class PageRefreshBinding2 extends PageRefreshBinding {

    // views for binding
    public final ConstraintLayout rootLayout;
    // maps view ids to their index in the bindings array
    public static final SparseIntArray viewIndexes;

    // dirty flags
    public long dirtyFlags = -1;

    public PageRefreshBinding2(
            u1508.u2bb_2 context,
            View root,
            Object[] indexes) {
        super(context, root, 0
                , (android.widget.TextView) indexes[4]
                , (android.widget.LinearLayout) indexes[3]
                , (com.drake.brv.PageRefreshLayout) indexes[1]
                , (androidx.recyclerview.widget.RecyclerView) indexes[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) indexes[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings returns true until the first executeBindings.
        invalidateAll();
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.vd, 1);
        viewIndexes.put(R.id.xk, 2);
        viewIndexes.put(R.id.py, 3);
        viewIndexes.put(R.id.i9, 4);
    }

    public PageRefreshBinding2(u1508.u2bb_2 context, View root) {
        this(context, root, mapBindings(context, root, 5, null, viewIndexes));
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
