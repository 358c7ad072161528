/*
 * Maps the privacy card item's view tree into five slots and passes them to the superclass.
 * setVariable sends id 1 to setM, which keeps the ServerEndpoint in the inherited model field
 * without scheduling a pass. Nothing is observed, so onFieldChange returns false, and the flags
 * only switch between 2 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import app.model.ServerEndpoint;

import xyz.security.vpn.android.metro.R;

public class PrivacyCardItemBindingImpl extends PrivacyCardItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 1 to 4 are listed here; slot 0 is the root constraint layout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_privacy_icon, 1);
        VIEW_IDS.put(R.id.tv_card_title, 2);
        VIEW_IDS.put(R.id.tv_privacy_tips, 3);
        VIEW_IDS.put(R.id.iv_more, 4);
    }

    public long mDirtyFlags = -1L;

    public PrivacyCardItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // Five slots, one more than the top index of 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            5,
            INCLUDES,
            VIEW_IDS
        ));
    }

    public PrivacyCardItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Zero observed fields, so the model is stored but never watched for changes.
        super(
            bindingComponent,
            root,
            0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.ImageView) bindings[4],
            (android.widget.ImageView) bindings[1],
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);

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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value for id 1 that is not a ServerEndpoint throws
        // ClassCastException, while null is accepted and clears the model.
        if (1 == variableId) {
            setM((ServerEndpoint) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(ServerEndpoint Model) {
        // Only the reference changes; no view is updated and no rebind is requested here.
        this.model = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Clears the dirty flags; no expressions are bound in this layout.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
