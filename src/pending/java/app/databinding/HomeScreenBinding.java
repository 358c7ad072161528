/*
 * Binds the home screen layout. The constructor maps seventeen slots from the view tree and passes
 * them all to HomeBinding, with slot 0 as the root ConstraintLayout. Among the views are a scroll
 * view, a Banner with its indicator, a RecyclerView and a toolbar. Nothing is bound from data, so
 * markDirty, executeBindings and hasPendingBindings only set, clear and test one invalidate-all
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.ObservableScrollView;
import com.beldera.security.vpn.widget.banner.WelRectangleIndicator;
import com.youth.banner.Banner;

import xyz.security.vpn.android.metro.R;

public class HomeScreenBinding extends HomeBinding {

    /**
     * Slots 1 to 16 are each tied to a layout id here, so slot 0, the root, is the only one whose
     * tag needs clearing.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.po, 1);
        sViewsWithIds.put(R.id.k_, 2);
        sViewsWithIds.put(R.id.pc, 3);
        sViewsWithIds.put(R.id.kd, 4);
        sViewsWithIds.put(R.id.a80, 5);
        sViewsWithIds.put(R.id.xt, 6);
        sViewsWithIds.put(R.id.dd, 7);
        sViewsWithIds.put(R.id.qc, 8);
        sViewsWithIds.put(R.id.mr, 9);
        sViewsWithIds.put(R.id.r_, 10);
        sViewsWithIds.put(R.id.d_, 11);
        sViewsWithIds.put(R.id.a6k, 12);
        sViewsWithIds.put(R.id.a2r, 13);
        sViewsWithIds.put(R.id.a2m, 14);
        sViewsWithIds.put(R.id.se, 15);
        sViewsWithIds.put(R.id.dc, 16);
    }

    public HomeScreenBinding(u1508.u2bb_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    public HomeScreenBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each slot index must line up with the parameter HomeBinding
        // expects. Swapping two indices of the same type would bind the wrong view without any
        // cast error.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[7]
            , (Banner) bindings[2]
            , (WelRectangleIndicator) bindings[4]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (ObservableScrollView) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (RecyclerView) bindings[6]
            , (Toolbar) bindings[14]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        // This is the root field held by the binding, reached through this, not the constructor's
        // View parameter of the same name.
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and reports success without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
