/*
 * Binds a launcher-item card to its views and accepts one AppLaunchItem model through variable id
 * 1. Construction maps the tree into three slots and calls invalidateAll, and setVariable routes
 * id 1 to setM, which only stores the reference. onFieldChange and onChangeModel set bit 0x1 of
 * mDirtyFlags when the model reports a change for field 0, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import app.model.AppLaunchItem;

import xyz.security.vpn.android.metro.R;

public class AppItemBindingImpl extends IndexCardLunchAppBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_app, 1);
        VIEW_IDS.put(R.id.iv_app, 2);
    }

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation; the initial -1 has both set.
     */
    public long mDirtyFlags = -1L;

    public AppItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            3,
            INCLUDES,
            VIEW_IDS
        ));
    }

    public AppItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The 1 reserves one observed local field, which onFieldChange handles as index 0.
        super(
            bindingComponent,
            root,
            1,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (com.google.android.material.imageview.ShapeableImageView) bindings[2],
            (LinearLayout) bindings[1]
        );
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, leaving bit 0x1 for model changes.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, id 1 with an AppLaunchItem stores it and returns true, while id 2 returns
        // false so the caller knows the variable is unknown here; a non-AppLaunchItem value for id
        // 1 throws ClassCastException.
        if (1 == variableId) {
            setM((AppLaunchItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(AppLaunchItem Model) {
        // Stores the reference only; it neither sets dirty bits nor requests a rebind.
        this.model = Model;
    }

    // Only local field 0 (the bound model) is observed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AppLaunchItem) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(AppLaunchItem Model, int fieldId) {
        // Field id 0 stands for a change to the whole object; any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Clears the dirty flags; no expressions are bound in this layout.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
