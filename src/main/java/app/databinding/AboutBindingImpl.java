/*
 * Binds the about screen's layout to typed view references without evaluating any expressions. The
 * short constructor walks the inflated tree into an eight-slot array, and the long one hands those
 * slots to the superclass. After that, every call only moves the shared mDirtyFlags between
 * pending and clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class AboutBindingImpl extends FragmentAboutBinding {

    /**
     * Null means no included layouts are resolved through an include table.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_logo, 1);
        VIEW_IDS.put(R.id.tv_app_name, 2);
        VIEW_IDS.put(R.id.tv_app_version, 3);
        VIEW_IDS.put(R.id.rv_sub, 4);
        VIEW_IDS.put(R.id.rv_terms, 5);
        VIEW_IDS.put(R.id.rv_privacy, 6);
        VIEW_IDS.put(R.id.tv_ver, 7);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public AboutBindingImpl(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // The slot count of 8 must stay one above the highest index in VIEW_IDS; adding an id at
        // index 8 means raising it to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            8,
            INCLUDES,
            VIEW_IDS
        ));
    }

    public AboutBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Argument order must follow the superclass constructor's parameters, and the 0 tells
        // ViewDataBinding that no local fields are observed.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageView) bindings[1],
            (android.widget.RelativeLayout) bindings[6],
            (android.widget.RelativeLayout) bindings[4],
            (android.widget.RelativeLayout) bindings[5],
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried in the layout once the view has been captured.
        this.mboundView0.setTag(null);

        // Attaches this binding to the root view so a later lookup on that view returns this
        // object.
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
            // Any non-zero value counts as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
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
