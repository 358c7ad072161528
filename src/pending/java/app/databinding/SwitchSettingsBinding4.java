/*
 * Binds a settings layout whose root ConstraintLayout contains a Switch, two more
 * ConstraintLayouts, an AppCompatImageView and nine TextViews. The two-argument constructor has
 * mapBindings fill a 14-slot array, slot 0 for the root and slots 1 to 13 for the ids listed in
 * viewIndexes; the main constructor casts thirteen of them into SwitchSettingsBinding3 and keeps
 * the root. Nothing is bound to variables, so executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public class SwitchSettingsBinding4 extends SwitchSettingsBinding3 {

    // views for binding
    public final ConstraintLayout rootLayout10;
    // maps view ids to their index in the bindings array
    public static final SparseIntArray viewIndexes;

    // dirty flags
    public long dirtyFlags = -1;

    public SwitchSettingsBinding4(
            u1508.u2bb_2 context,
            View root,
            Object[] indexes) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // Switch from slot 8 comes first and a ConstraintLayout from slot 13 second; each cast
        // throws ClassCastException if the mapped view has another type.
        super(context, root, 0
                , (android.widget.Switch) indexes[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) indexes[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) indexes[4]
                , (androidx.appcompat.widget.AppCompatImageView) indexes[1]
                , (android.widget.TextView) indexes[7]
                , (android.widget.TextView) indexes[3]
                , (android.widget.TextView) indexes[6]
                , (android.widget.TextView) indexes[9]
                , (android.widget.TextView) indexes[2]
                , (android.widget.TextView) indexes[11]
                , (android.widget.TextView) indexes[5]
                , (android.widget.TextView) indexes[10]
                , (android.widget.TextView) indexes[12]
        );
        this.rootLayout10 = (androidx.constraintlayout.widget.ConstraintLayout) indexes[0];
        this.rootLayout10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.fo, 1);
        viewIndexes.put(R.id.ww, 2);
        viewIndexes.put(R.id.wp, 3);
        viewIndexes.put(R.id.f6, 4);
        viewIndexes.put(R.id.x2, 5);
        viewIndexes.put(R.id.wu, 6);
        viewIndexes.put(R.id.wn, 7);
        viewIndexes.put(R.id.bo, 8);
        viewIndexes.put(R.id.wv, 9);
        viewIndexes.put(R.id.x3, 10);
        viewIndexes.put(R.id.x1, 11);
        viewIndexes.put(R.id.a8v, 12);
        viewIndexes.put(R.id.er, 13);
    }

    public SwitchSettingsBinding4(u1508.u2bb_2 context, View root) {
        // The 14 must be at least one more than the highest slot in viewIndexes, which is 13,
        // since mapBindings writes into an array of that size.
        this(context, root, mapBindings(context, root, 14, null, viewIndexes));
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
