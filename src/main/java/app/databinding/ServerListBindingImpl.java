/*
 * Fills the FragmentServerListBinding parent for a layout whose root is a LinearLayout, with three
 * id-tagged children: a TabLayout, a PageRefreshLayout and a RecyclerView. The public constructor
 * has mapBindings collect the root and those children into a four-slot array. The second
 * constructor casts the slots into the parent's parameter order and then marks the binding dirty.
 * There are no variables or expressions, so a rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ServerListBindingImpl extends FragmentServerListBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 follow slot 0 for the root, so mapBindings needs an array of 4.
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tab_layout, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.page, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.rv_server_list, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ServerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ServerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is that of the parent constructor, not slot order: slot 2 (page), then
        // slot 3 (rv_server_list), then slot 1 (tab_layout). Each cast throws ClassCastException
        // if the layout holds a different view type for that id.
        super(bindingComponent, root, 0
            , (com.drake.brv.PageRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 in place of its all-ones starting value and schedules a rebind.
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
        // No variables are declared, so every id is reported as set and the value is discarded.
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
            // A rebind only clears the flags, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
