/*
 * Concrete binding for the upgrade dialog layout: mapBindings fills seven slots, with slot 0 kept
 * as cardLayout and slots 1 to 6 found by view id and handed to UpgradeDialogBinding's
 * constructor. With no variables, the dirty flag only tracks a pending rebind, which invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class UpgradeBinding extends UpgradeDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Entries are keyed by view id, so the order of the put calls does not matter:
        // tv_upgrade_title is put last yet takes slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_usage_report, 1);
        sViewsWithIds.put(R.id.iv_upgrade_head, 2);
        sViewsWithIds.put(R.id.ll_upgrade_content, 3);
        sViewsWithIds.put(R.id.tv_cancel_btn, 5);
        sViewsWithIds.put(R.id.tv_upgrade_btn, 6);
        sViewsWithIds.put(R.id.tv_upgrade_title, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

    public UpgradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots span indexes 0 to 6; a view placed at slot 7 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public UpgradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed after slots 5 and 6, so tv_upgrade_title goes to the last parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root. Clearing its tag and calling setRootTag ties root to this binding
        // before invalidateAll marks it dirty.
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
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
        // Ignores every variable id and value and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, which matches the localFieldCount of 0 passed to
        // super.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
