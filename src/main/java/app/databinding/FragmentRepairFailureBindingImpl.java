/*
 * Connects the thirteen id-bearing views of a repair-failure screen, including a Switch, buttons
 * and text views, to the fields of RepairFailureFragmentBinding, and keeps the root
 * ConstraintLayout itself. mapBindings first collects the views into an array by the slot numbers
 * in sViewsWithIds; the second constructor then casts each slot and passes it to the superclass
 * constructor. Binding state is one dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and no variable or observable field changes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FragmentRepairFailureBindingImpl extends RepairFailureFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.repair_title_tv, 2);
        sViewsWithIds.put(R.id.repair_content_tv, 3);
        sViewsWithIds.put(R.id.cl_net, 4);
        sViewsWithIds.put(R.id.repaire_net_tv, 5);
        sViewsWithIds.put(R.id.repair_net_first_tv, 6);
        sViewsWithIds.put(R.id.repair_airplane_mode_tv, 7);
        sViewsWithIds.put(R.id.airplane_switch, 8);
        sViewsWithIds.put(R.id.repair_net_second_tv, 9);
        sViewsWithIds.put(R.id.repaire_update_tv, 10);
        sViewsWithIds.put(R.id.repair_update_content_tv, 11);
        sViewsWithIds.put(R.id.update_btn, 12);
        sViewsWithIds.put(R.id.cl_feedback, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRepairFailureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are needed: thirteen mapped ids with indices up to 13, plus index 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentRepairFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass constructor, not the slot numbers; the first
        // argument is bindings[8], the view registered under R.id.airplane_switch, cast to Switch.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tag on the root is cleared before setRootTag puts this binding there, so the root
        // carries the binding instead of the layout marker.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Starts dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to exactly 1 under the lock, so a concurrent hasPendingBindings sees either
                // the old or the new value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the field starts as all ones and invalidateAll sets
            // it to 1, so both read as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is answered true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clearing happens here because no expressions are bound to these views.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever schedules a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
