/*
 * Concrete GridIconsBinding that finds twelve views with ViewDataBinding.mapBindings. Slot 0 holds
 * the root layout and the viewIndexMap ids fill slots 1 to 11; each slot is then cast to the
 * superclass constructor's parameter type. Binding state is one dirty bit: invalidateAll sets it,
 * executeBindings clears it, and no variables or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class SettingsListBinding extends GridIconsBinding  {
    /**
     * Id-to-slot table. Each slot must be below the 12 given to mapBindings and must agree with
     * the type the constructor casts it to, or that cast throws ClassCastException.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    
    static {
        viewIndexMap.put(R.id.a48, 1);
        viewIndexMap.put(R.id.p1, 2);
        viewIndexMap.put(R.id.l6, 3);
        viewIndexMap.put(R.id.p2, 4);
        viewIndexMap.put(R.id.l7, 5);
        viewIndexMap.put(R.id.p3, 6);
        viewIndexMap.put(R.id.l8, 7);
        viewIndexMap.put(R.id.p4, 8);
        viewIndexMap.put(R.id.l9, 9);
        viewIndexMap.put(R.id.p5, 10);
        viewIndexMap.put(R.id.l_, 11);
    }
    /**
     * Begins with all bits set, is narrowed to 1 by invalidateAll and is reset to 0 by
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public SettingsListBinding(BindingRegistry.DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, null, viewIndexMap));
    }

    public SettingsListBinding(BindingRegistry.DataBindingComponent bindings, View root, Object[] bindItems) {
        // Slot 1 is the only TextView. The ImageViews take the odd slots 3 to 11 and the
        // LinearLayouts the even slots 2 to 10, each group passed in ascending order.
        super(bindings, root, 0, (ConstraintLayout) bindItems[0], (ImageView) bindItems[3], (ImageView) bindItems[5],
                (ImageView) bindItems[7], (ImageView) bindItems[9], (ImageView) bindItems[11], (LinearLayout) bindItems[2],
                (LinearLayout) bindItems[4], (LinearLayout) bindItems[6], (LinearLayout) bindItems[8], (LinearLayout) bindItems[10],
                (TextView) bindItems[1] );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        } 
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
