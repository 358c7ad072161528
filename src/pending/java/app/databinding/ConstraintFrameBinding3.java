/*
 * Binds, for FrameLayoutBinding2, a layout whose root is a ConstraintLayout holding one
 * FrameLayout. mapBindings fills a two-slot array using the one-entry sViewsWithIds table. Slot 1
 * (R.id.j1) becomes the frame passed to the superclass, and slot 0 becomes the root layout. The
 * constructor calls markDirty last, so ᴵ reports true until ᐨ zeroes mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class ConstraintFrameBinding3 extends FrameLayoutBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.j1, 1);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // state
    public long mDirtyFlags = -1L;
    public ConstraintFrameBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ConstraintFrameBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        // The tag is cleared on the root layout itself before setRootTag(root) is applied to the
        // root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Always false: no observable fields are registered, and the local field count passed up
        // is 0.
        return false;
    }
}
