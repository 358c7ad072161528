/*
 * Binds the launch card layout to the typed fields of IndexCardLaunchNewBinding. The layout has a
 * title plus five app slots, and each slot is a LinearLayout holding an ImageView. The static id
 * table fixes which slot of the bindings array each view lands in, and the three-argument
 * constructor casts the slots into the superclass fields. The binding holds no variables, so its
 * state is just one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * The type Index card launch new binding.
 */
public class IndexCardLaunchNewBindingImpl extends IndexCardLaunchNewBinding   {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray ViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and the title takes slot 1. App n then uses slot 2n for its layout
        // and 2n+1 for its icon, so app 3 sits at 6 and 7.
        ViewsWithIds.put(R.id.tv_card_title, 1);
        ViewsWithIds.put(R.id.layout_app1, 2);
        ViewsWithIds.put(R.id.iv_app1, 3);
        ViewsWithIds.put(R.id.layout_app2, 4);
        ViewsWithIds.put(R.id.iv_app2, 5);
        ViewsWithIds.put(R.id.layout_app3, 6);
        ViewsWithIds.put(R.id.iv_app3, 7);
        ViewsWithIds.put(R.id.layout_app4, 8);
        ViewsWithIds.put(R.id.iv_app4, 9);
        ViewsWithIds.put(R.id.layout_app5, 10);
        ViewsWithIds.put(R.id.iv_app5, 11);
    }

    public IndexCardLaunchNewBindingImpl(DataBindingComponent component, @NonNull View view) {
        // The 12 slots cover the root, the title and five pairs of views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, ViewsWithIds));
    }

    public long mDirtyFlags = -1L;

    public IndexCardLaunchNewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts depend on the table: ImageViews come from the odd slots 3 to 11 and
        // LinearLayouts from the even slots 2 to 10, in app order.
        super(component, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[11], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[10], (TextView) bindings[1]);
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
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
}
