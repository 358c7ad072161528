/*
 * Binds a statistics layout to a LoadingPlaceholderAdapter. The constructor maps thirteen slots,
 * passes them all to BaseStatsBinding with slot 0 as chartLayout, and marks everything dirty.
 * setStats only stores the adapter, and executeBindings clears the flags without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.LoadingPlaceholderAdapter;

import xyz.security.vpn.android.metro.R;

public class StatsBinding extends BaseStatsBinding {

    /**
     * Every slot from 1 to 12 has an id here, so mapBindings finds each of those views by id, and
     * only chartLayout in slot 0 has a tag to clear.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pr, 1);
        sViewsWithIds.put(R.id.a48, 2);
        sViewsWithIds.put(R.id.a6v, 3);
        sViewsWithIds.put(R.id.p_, 4);
        sViewsWithIds.put(R.id.pa, 5);
        sViewsWithIds.put(R.id.a3w, 6);
        sViewsWithIds.put(R.id.pb, 7);
        sViewsWithIds.put(R.id.a5j, 8);
        sViewsWithIds.put(R.id.q3, 9);
        sViewsWithIds.put(R.id.a82, 10);
        sViewsWithIds.put(R.id.a81, 11);
        sViewsWithIds.put(R.id.p6, 12);
    }

    public StatsBinding(u1508.u2bb_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    public StatsBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, the slot that onFieldChange handles.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        this.chartLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; it stores the adapter through setStats and
        // returns true.
        if (1 == variableId) {
            setStats((LoadingPlaceholderAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces all flags with invalidate-all, 0x2, and schedules a rebind.
     */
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
        // True while any bit remains, such as 0x2 from markDirty or 0x1 from onChangeStats, until
        // executeBindings runs.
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
            // Local id 0 is routed to onChangeStats; any other id returns false.
            case 0 :
                return onChangeStats((LoadingPlaceholderAdapter) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStats(LoadingPlaceholderAdapter Stats, int fieldId) {
        // Only field id 0 sets the stats bit 0x1 and is reported as handled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setStats(LoadingPlaceholderAdapter Stats) {
        // Only assigns the field; no registration or flag change happens here.
        this.mStats = Stats;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stats
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
