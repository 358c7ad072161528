/*
 * Binds a LinearLayout root holding a TabLayout, a PageRefreshLayout and a RecyclerView, passing
 * those three to RefreshBaseBinding. mapBindings collects them into a four-slot array. The
 * constructor casts each slot, tags the root and schedules one rebind, which only clears the dirty
 * flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class RefreshTabBinding extends RefreshBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of this map (tab 1, refresh 2, list 3), not the order of
        // the base constructor's parameters.
        sViewsWithIds.put(R.id.a0q, 1);
        sViewsWithIds.put(R.id.vd, 2);
        sViewsWithIds.put(R.id.xp, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public RefreshTabBinding(DataBindingSupport.Component bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public RefreshTabBinding(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        // The base takes the refresh layout, then the RecyclerView, then the TabLayout, so slots
        // are passed as 2, 3, 1. A view whose class does not match its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.drake.brv.PageRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // The root comes from slot 0, which no id maps to.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id returns true without being kept.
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
