/*
 * Concrete binding for a layout with an SVGAImageView, image views and text views. It fills a
 * 14-slot array from the view tree, forwards slots 1 to 13 to SvgaProfileBinding and keeps slot 0
 * itself. No variables are declared, so binding work reduces to a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class SvgaFeatureBindingImpl extends app.databinding.SvgaProfileBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        // Each id gets its own slot from 1 to 13. For example, the view with R.id.o6 lands in slot
        // 5 and is cast to SVGAImageView as the superclass's second argument.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.a2s, 1);
        sViewIds.put(R.id.fp, 2);
        sViewIds.put(R.id.ww, 3);
        sViewIds.put(R.id.wp, 4);
        sViewIds.put(R.id.o6, 5);
        sViewIds.put(R.id.wx, 6);
        sViewIds.put(R.id.wq, 7);
        sViewIds.put(R.id.wy, 8);
        sViewIds.put(R.id.wr, 9);
        sViewIds.put(R.id.wz, 10);
        sViewIds.put(R.id.ws, 11);
        sViewIds.put(R.id.x0, 12);
        sViewIds.put(R.id.wt, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout9;

    public SvgaFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the largest slot in sViewIds, so slots 0 to 13 all exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIds));
    }
    public SvgaFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. A view whose runtime
        // type differs from its cast makes construction throw ClassCastException, and a view
        // missing from the tree arrives as null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is the top ConstraintLayout. mapBindings finds it by its tag rather than by an id
        // in sViewIds, and the tag is cleared just after.
        this.rootLayout9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here; the method only marks the binding clean, which makes
     * hasPendingBindings return false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
