/*
 * Concrete HomeLayoutBinding that locates its seventeen views through the viewIndexMap table and
 * tracks a single dirty bit. The two-argument constructor has ViewDataBinding.mapBindings fill a
 * 17-slot array, and the three-argument constructor casts each slot into HomeLayoutBinding's
 * parameter order. No variables or observable fields are bound, so executeBindings only clears the
 * flag that invalidateAll sets.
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

public class HomePageBinding extends HomeLayoutBinding  {
    /**
     * Maps view ids to slots 1 to 16 of the array that mapBindings fills. Each index must stay
     * below the 17 passed to mapBindings and must match the cast the constructor applies to that
     * slot.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    
    static {
        viewIndexMap.put(R.id.po, 1);
        viewIndexMap.put(R.id.k_, 2);
        viewIndexMap.put(R.id.pc, 3);
        viewIndexMap.put(R.id.kd, 4);
        viewIndexMap.put(R.id.a80, 5);
        viewIndexMap.put(R.id.xh, 6);
        viewIndexMap.put(R.id.dd, 7);
        viewIndexMap.put(R.id.qc, 8);
        viewIndexMap.put(R.id.mr, 9);
        viewIndexMap.put(R.id.r_, 10);
        viewIndexMap.put(R.id.d_, 11);
        viewIndexMap.put(R.id.a6k, 12);
        viewIndexMap.put(R.id.a2r, 13);
        viewIndexMap.put(R.id.a2m, 14);
        viewIndexMap.put(R.id.se, 15);
        viewIndexMap.put(R.id.dc, 16);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public HomePageBinding(BindingRegistry.DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, null, viewIndexMap));
    }

    public HomePageBinding(BindingRegistry.DataBindingComponent bindings, View root, Object[] bindItems) {
        // Slot 0 becomes rootLayout; for example, slot 11 becomes titleText and slot 1 the
        // ObservableScrollView. A localFieldCount of 0 agrees with onFieldChange never observing
        // anything.
        super(bindings, root, 0, (TextView) bindItems[11], (LinearLayout) bindItems[16],
                (LinearLayout) bindItems[7], (Banner) bindItems[2], (WelRectangleIndicator) bindItems[4],
                (ImageView) bindItems[9], (ConstraintLayout) bindItems[0], (LinearLayout) bindItems[3], (ObservableScrollView) bindItems[1],
                (LinearLayout) bindItems[8], (LinearLayout) bindItems[10], (LinearLayout) bindItems[15], (RecyclerView) bindItems[6],
                (Toolbar) bindItems[14], (ConstraintLayout) bindItems[13], (TextView) bindItems[12], (TextView) bindItems[5] );
        // Clears the tag on the root layout view before setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings has not run since
            // the last invalidation.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing the value.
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
