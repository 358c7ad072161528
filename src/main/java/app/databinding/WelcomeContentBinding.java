/*
 * Concrete binding for the welcome layout. The constructor maps the root into a two-slot array,
 * with slot 0 as the CoordinatorLayout root and slot 1 as the FrameLayout from viewIdMap, and
 * passes both to WelcomeActivityBinding. It then clears the root's tag, tags the root with this
 * binding and schedules a first rebind, which only clears the dirty flags because no variables
 * exist.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class WelcomeContentBinding extends WelcomeActivityBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.fl_content, 1);
    }

    public WelcomeContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the mapped FrameLayout at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    public WelcomeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer at the end of the class runs right after super(...) returns
        // and before this call, so invalidateAll leaves the flags at 1 rather than all bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits set, the same value as -1L; any nonzero value makes hasPendingBindings return true.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
