/*
 * Binds a custom edit-text layout that has more than one root view, so the constructors take an
 * array of roots. Views are mapped across all roots into eight slots, roots[0] becomes the
 * binding's root, and every root is tagged. No variables are declared: invalidateAll sets flag 0x1
 * and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FixedEditTextBindingImpl extends CustomEdittextLayoutBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FixedEditTextBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Eight slots: slot 0 is found by layout tag, and slots 1 to 7 are found by the ids in
        // sViewsWithIds, searched over every root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    public FixedEditTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root is passed as the binding root; the argument order puts the
        // FixedEditText at slot 3 first.
        super(bindingComponent, roots[0], 0
            , (com.beldera.security.vpn.widget.edit.FixedEditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags each root in the array with this binding, not just roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_edit_text, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_left_icon, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.editText, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_right_icon, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_right_clear, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_label_error, 6);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.label_error, 7);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so hasPendingBindings returns false after this until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
