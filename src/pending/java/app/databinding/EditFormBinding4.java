/*
 * Binds an edit form layout for OutlinedEditBinding and keeps one dirty flag. A thirteen-slot
 * array from mapBindings, keyed by sViewsWithIds, supplies twelve views to the superclass in a
 * fixed positional order. Slot 0 is stored here as rootLayout13. markDirty runs at the end of
 * construction, so ᴵ returns true until ᐨ clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class EditFormBinding4 extends OutlinedEditBinding {

    /**
     * Each id maps to a slot that the array constructor casts; R.id.d6 maps to 10, which is the
     * LinearLayout passed first to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a2r, 1);
        sViewsWithIds.put(R.id.a2m, 2);
        sViewsWithIds.put(R.id.lm, 3);
        sViewsWithIds.put(R.id.lf, 4);
        sViewsWithIds.put(R.id.a7x, 5);
        sViewsWithIds.put(R.id.a7g, 6);
        sViewsWithIds.put(R.id.a7v, 7);
        sViewsWithIds.put(R.id.i6, 8);
        sViewsWithIds.put(R.id.i5, 9);
        sViewsWithIds.put(R.id.d6, 10);
        sViewsWithIds.put(R.id.qc, 11);
        sViewsWithIds.put(R.id.mr, 12);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout13;
    // state
    public long mDirtyFlags = -1L;
    public EditFormBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public EditFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slots 9 and 8 are both EdittextOutlinedBorder, so exchanging
        // them still compiles but swaps the two fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[9]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root ConstraintLayout; no table entry uses index 0, so no mapped id can
        // land there.
        this.rootLayout13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout13.setTag(null);
        setRootTag(root);
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void ᐨ() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean ᴵ() {
        synchronized(this) {
            // The initial -1L and the 1 set by markDirty both count as dirty; only ᐨ brings the
            // value back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        ʴ();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
