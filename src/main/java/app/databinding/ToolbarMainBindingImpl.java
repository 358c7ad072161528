/*
 * Concrete binding that extends BaseToolbarScreenBinding. It fills a 7-slot view array, hands all
 * seven views to the superclass and keeps no view fields of its own. With no variables declared,
 * rebinding only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class ToolbarMainBindingImpl extends app.databinding.BaseToolbarScreenBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 6, and slot 0 is the root ConstraintLayout, located by its tag. For
        // example, R.id.j1 goes to slot 5 and becomes the FrameLayout argument.
        sViewIds.put(R.id.a2n, 1);
        sViewIds.put(R.id.n4, 2);
        sViewIds.put(R.id.a5c, 3);
        sViewIds.put(R.id.mu, 4);
        sViewIds.put(R.id.j1, 5);
        sViewIds.put(R.id.a78, 6);
    }

    public ToolbarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    public ToolbarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two ImageView arguments come from slots 4 and 2, so swapping them would still compile
        // but would bind the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // mContainer is declared by the superclass; its tag is cleared before setRootTag attaches
        // this binding to the root.
        this.mContainer.setTag(null);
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
