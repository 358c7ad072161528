/*
 * Binds a layout under a root ConstraintLayout holding a Toolbar, an EdittextOutlinedBorder, two
 * ImageViews, three TextViews, a LinearLayout and another ConstraintLayout. The two-argument
 * constructor has mapBindings fill an 11-slot array, slot 0 for the root and slots 1 to 10 for the
 * ids in viewIndexes; the main constructor casts ten of them into ToolbarEditBindingBase and keeps
 * the root. With no variables, invalidateAll and executeBindings just set and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public class ToolbarEditBinding extends ToolbarEditBindingBase {

    // views for binding
    public final ConstraintLayout rootLayout11;
    // maps view ids to their index in the bindings array
    public static final SparseIntArray viewIndexes;

    // dirty flags
    public long dirtyFlags = -1;

    public ToolbarEditBinding(
            u1508.u2bb_2 context,
            View root,
            Object[] indexes) {
        // Against the ToolbarEditBindingBase signature, slot 8 becomes its rootLayout, slot 1 its
        // innerLayout, slot 2 its toolbar, slots 9 and 4 its two images and slots 10, 6 and 5 its
        // texts, while this class's own rootLayout11 is slot 0.
        super(context, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) indexes[8]
                , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) indexes[7]
                , (android.widget.LinearLayout) indexes[3]
                , (android.widget.ImageView) indexes[9]
                , (android.widget.ImageView) indexes[4]
                , (android.widget.TextView) indexes[10]
                , (androidx.appcompat.widget.Toolbar) indexes[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) indexes[1]
                , (android.widget.TextView) indexes[6]
                , (android.widget.TextView) indexes[5]
        );
        this.rootLayout11 = (androidx.constraintlayout.widget.ConstraintLayout) indexes[0];
        this.rootLayout11.setTag(null);
        // setRootTag attaches this binding to root so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.a2r, 1);
        viewIndexes.put(R.id.a2m, 2);
        viewIndexes.put(R.id.lm, 3);
        viewIndexes.put(R.id.nj, 4);
        viewIndexes.put(R.id.a7x, 5);
        viewIndexes.put(R.id.a7g, 6);
        viewIndexes.put(R.id.i4, 7);
        viewIndexes.put(R.id.da, 8);
        viewIndexes.put(R.id.mr, 9);
        viewIndexes.put(R.id.uk, 10);
    }

    public ToolbarEditBinding(u1508.u2bb_2 context, View root) {
        this(context, root, mapBindings(context, root, 11, null, viewIndexes));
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
