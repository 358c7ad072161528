/*
 * Binds the image-and-text card layout. The constructor maps the inflated view tree into an array,
 * hands the views to BaseImageTextBinding, and marks everything dirty so a rebind is scheduled. A
 * KeyValue item arrives through setVariable or setItem and is only stored. executeBindings just
 * clears the dirty flags, so no view is written from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.KeyValue;

import xyz.security.vpn.android.metro.R;

public class ActionCardBinding extends BaseImageTextBinding {

    /**
     * Maps layout ids to slots in the bindings array; R.id.nd fills slot 1, which the constructor
     * passes on as rightIcon.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nd, 1);
        sViewsWithIds.put(R.id.a48, 2);
        sViewsWithIds.put(R.id.a6j, 3);
        sViewsWithIds.put(R.id.my, 4);
    }

    public ActionCardBinding(u1508.u2bb_2 bindingComponent, View root) {
        // Five slots: slot 0 is the root container, and slots 1 to 4 are filled from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ActionCardBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the root's binding tag once the view has been captured in a field.
        this.container.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((KeyValue) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setItem(KeyValue Item) {
        this.mItem = Item;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
