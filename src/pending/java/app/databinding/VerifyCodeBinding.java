/*
 * Binds a layout under a root ConstraintLayout with a VerCodeEditText, a Toolbar, an ImageView,
 * five LinearLayouts, another ConstraintLayout and seven TextViews. The two-argument constructor
 * has mapBindings fill a 17-slot array, slot 0 being the root and slots 1 to 16 the ids listed in
 * viewIndexes, and the main constructor casts sixteen of them into the VerificationCodeBinding
 * constructor and keeps the root. No variable is bound, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public class VerifyCodeBinding extends VerificationCodeBinding {

    // views for binding
    public final ConstraintLayout rootLayout;
    // maps view ids to their index in the bindings array
    public static final SparseIntArray viewIndexes;
    // dirty flags
    public long dirtyFlags = -1;

    public VerifyCodeBinding(
            u1508.u2bb_2 context,
            View root,
            Object[] indexes) {
        // Arguments follow the VerificationCodeBinding parameter order, so the TextView from slot
        // 16 comes first and the VerCodeEditText from slot 12 second; a view whose type differs
        // from its cast throws ClassCastException while the binding is built.
        super(context, root, 0
                , (android.widget.TextView) indexes[16]
                , (com.beldera.security.vpn.widget.edit.VerCodeEditText) indexes[12]
                , (android.widget.ImageView) indexes[5]
                , (android.widget.LinearLayout) indexes[3]
                , (android.widget.LinearLayout) indexes[7]
                , (android.widget.LinearLayout) indexes[6]
                , (android.widget.LinearLayout) indexes[4]
                , (android.widget.LinearLayout) indexes[13]
                , (androidx.appcompat.widget.Toolbar) indexes[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) indexes[1]
                , (android.widget.TextView) indexes[8]
                , (android.widget.TextView) indexes[15]
                , (android.widget.TextView) indexes[14]
                , (android.widget.TextView) indexes[9]
                , (android.widget.TextView) indexes[10]
                , (android.widget.TextView) indexes[11]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) indexes[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.a2r, 1);
        viewIndexes.put(R.id.a2m, 2);
        viewIndexes.put(R.id.n4, 3);
        viewIndexes.put(R.id.sg, 4);
        viewIndexes.put(R.id.ln, 5);
        viewIndexes.put(R.id.r2, 6);
        viewIndexes.put(R.id.qn, 7);
        viewIndexes.put(R.id.a4t, 8);
        viewIndexes.put(R.id.a70, 9);
        viewIndexes.put(R.id.a71, 10);
        viewIndexes.put(R.id.a7w, 11);
        viewIndexes.put(R.id.kf, 12);
        viewIndexes.put(R.id.sk, 13);
        viewIndexes.put(R.id.a6z, 14);
        viewIndexes.put(R.id.a53, 15);
        viewIndexes.put(R.id.d8, 16);
    }

    public VerifyCodeBinding(u1508.u2bb_2 context, View root) {
        // 17 is one more than the highest slot in viewIndexes, which is 16, so every mapped view
        // fits in the array.
        this(context, root, mapBindings(context, root, 17, null, viewIndexes));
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
