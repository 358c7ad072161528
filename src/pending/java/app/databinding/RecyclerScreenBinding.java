/*
 * Binds a screen made of a ConstraintLayout root and one RecyclerView, with no variables. The
 * constructor maps two slots and passes the RecyclerView to RecyclerBinding. It keeps the root in
 * its own field, then sets a single dirty bit that executeBindings clears without updating any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class RecyclerScreenBinding extends RecyclerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView's ID goes to slot 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.os, 1);
    }
    // views
    public final ConstraintLayout mRoot;

    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the RecyclerView in bindings[1] goes to the parent, and a local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is cast from slot 0 and kept in this class's own field instead of being passed
        // to the parent constructor.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single bit this binding uses.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
