/*
 * Binds a dialog layout by locating its eight views once, handing seven of them to
 * DialogErrorLayoutBinding and keeping the root here as rootLayout. The static table sViewsWithIds
 * maps each view id to a slot in the array that ViewDataBinding.mapBindings fills, with the root
 * at slot 0. mDirtyFlags tracks whether a rebind is pending: the constructor calls invalidateAll,
 * which sets it to 1 and requests a rebind, and executeBindings clears it to 0 without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class DialogBindingImpl extends DialogErrorLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_close, 1);
        sViewsWithIds.put(R.id.layout_dialog, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.dialog_iv_icon, 4);
        sViewsWithIds.put(R.id.dialog_tv_title, 5);
        sViewsWithIds.put(R.id.dialog_tv_error_content, 6);
        sViewsWithIds.put(R.id.dialog_btn_tv_ok, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: slot 0 for the root plus the seven ids 1 to 7 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order (7, 1, 4, 6, 5, 2, 3), so each cast must match the
        // view type stored under that id. For example, slot 7 for R.id.dialog_btn_tv_ok is cast to
        // TextView.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
