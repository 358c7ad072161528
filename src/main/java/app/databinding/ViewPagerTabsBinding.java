/*
 * Concrete binding for a LinearLayout that holds a TabLayout with id tabs and a ViewPager2 with id
 * view_pager, built on ServersActivityBinding. mapBindings fills three slots: the root at 0, the
 * tabs at 1 and the pager at 2. The constructor passes slots 1 and 2 to the parent and keeps the
 * root as mboundView0, then invalidateAll marks the binding dirty. A rebind only clears
 * mDirtyFlags, because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * {@link  LinearLayout} which holds {@link TabLayout} and {@link  ViewPager2}.
 */
public class ViewPagerTabsBinding extends ServersActivityBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices cast in the constructor: tabs goes to 1 and
        // view_pager to 2.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ViewPagerTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 3 is one more than the highest slot, 2, with index 0 reserved for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the tabs first and the pager second, so swapping these slots would
        // fail the casts.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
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
        boolean variableSet = true;
            // Any variable id is accepted and ignored, and the call still returns true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, resetting the flags to 0 completes the rebind, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
