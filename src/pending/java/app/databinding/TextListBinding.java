/*
 * Binds a ConstraintLayout root holding an ImageView, three TextViews and a ConstraintLayout,
 * LinearLayout and TextView group, passing seven views to HeaderBinding. mapBindings fills an
 * eight-slot array: seven mapped ids plus the root in slot 0. The constructor casts the slots in
 * the base's parameter order, tags the root and schedules a rebind. That rebind only resets the
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class TextListBinding extends HeaderBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order here is pt, r9, h1, h8, h3, a44, a45 for slots 1 through 7.
        sViewsWithIds.put(R.id.pt, 1);
        sViewsWithIds.put(R.id.r9, 2);
        sViewsWithIds.put(R.id.h1, 3);
        sViewsWithIds.put(R.id.h8, 4);
        sViewsWithIds.put(R.id.h3, 5);
        sViewsWithIds.put(R.id.a44, 6);
        sViewsWithIds.put(R.id.a45, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TextListBinding(DataBindingSupport.Component bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public TextListBinding(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        // Slots are taken as 3, 5, 4, 1, 2, 6, 7 to fit HeaderBinding's parameter order. For
        // example, the view with R.id.h3 in slot 5 is the second argument and R.id.pt in slot 1 is
        // the fourth. A view of the wrong class throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root is cast from slot 0 and kept only in this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the root's tag before setRootTag lets the root carry this binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run without a later executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id yields true, and nothing is stored.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
