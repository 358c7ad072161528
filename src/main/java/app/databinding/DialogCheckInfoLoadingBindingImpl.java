/*
 * Binds a two-slot layout, where slot 0 is the root and slot 1 is the loading view cast for the
 * superclass. The only state is mDirtyFlags. It holds all bits at creation, 1 after the
 * constructor calls invalidateAll, and 0 after executeBindings. hasPendingBindings reports whether
 * it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

/**
 * Binds dialog_check_info_loading: the root and the loading animation, with no variables.
 */
public class DialogCheckInfoLoadingBindingImpl extends DialogCheckInfoLoadingBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.loading_view, 1);
    }

    public long mDirtyFlags = -1L;

    public DialogCheckInfoLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 2 covers the root plus the single id in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    public DialogCheckInfoLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.beldera.security.vpn.widget.LoadingAnimationView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first rebind, and hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
