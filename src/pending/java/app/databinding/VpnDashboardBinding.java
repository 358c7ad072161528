/*
 * Concrete binding for ScrollDashboardBinding. It builds a 54-slot view array, with slots 1 to 53
 * found through sViewsWithIds and slot 0 by binding tag. It hands those views to the superclass
 * constructor in that constructor's parameter order, including TextViews, ImageViews,
 * ConstraintLayouts, LinearLayouts, a RelativeLayout, a Toolbar, an ObservableScrollView and four
 * DancingNumberView widgets. No variables or observable fields take part. invalidateAll sets bit
 * 0x1, and executeBindings only clears the flags, so the views keep whatever the layout or other
 * code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingComponent;

import com.beldera.security.vpn.widget.DancingNumberView;
import com.beldera.security.vpn.widget.ObservableScrollView;

import xyz.security.vpn.android.metro.R;

public class VpnDashboardBinding extends ScrollDashboardBinding {

    /**
     * Maps each view id to its index in the bindings array. Changing an index here moves a
     * different view into the matching superclass field in the constructor below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots are numbered 1 to 53 without gaps, so every index in the 54-slot array except 0 is
        // reserved for an id-mapped view.
        sViewsWithIds.put(R.id.po, 1);
        sViewsWithIds.put(R.id.rd, 2);
        sViewsWithIds.put(R.id.rm, 3);
        sViewsWithIds.put(R.id.vy, 4);
        sViewsWithIds.put(R.id.a6d, 5);
        sViewsWithIds.put(R.id.vz, 6);
        sViewsWithIds.put(R.id.ka, 7);
        sViewsWithIds.put(R.id.a6e, 8);
        sViewsWithIds.put(R.id.a6_, 9);
        sViewsWithIds.put(R.id.sd, 10);
        sViewsWithIds.put(R.id.d4, 11);
        sViewsWithIds.put(R.id.r1, 12);
        sViewsWithIds.put(R.id.a3x, 13);
        sViewsWithIds.put(R.id.fc, 14);
        sViewsWithIds.put(R.id.ed, 15);
        sViewsWithIds.put(R.id.a67, 16);
        sViewsWithIds.put(R.id.a3y, 17);
        sViewsWithIds.put(R.id.ee, 18);
        sViewsWithIds.put(R.id.a6a, 19);
        sViewsWithIds.put(R.id.a3z, 20);
        sViewsWithIds.put(R.id.ef, 21);
        sViewsWithIds.put(R.id.a66, 22);
        sViewsWithIds.put(R.id.a40, 23);
        sViewsWithIds.put(R.id.eg, 24);
        sViewsWithIds.put(R.id.a6b, 25);
        sViewsWithIds.put(R.id.a6c, 26);
        sViewsWithIds.put(R.id.a41, 27);
        sViewsWithIds.put(R.id.qi, 28);
        sViewsWithIds.put(R.id.w_, 29);
        sViewsWithIds.put(R.id.w9, 30);
        sViewsWithIds.put(R.id.ks, 31);
        sViewsWithIds.put(R.id.a39, 32);
        sViewsWithIds.put(R.id.kt, 33);
        sViewsWithIds.put(R.id.a3_, 34);
        sViewsWithIds.put(R.id.ku, 35);
        sViewsWithIds.put(R.id.a3a, 36);
        sViewsWithIds.put(R.id.kv, 37);
        sViewsWithIds.put(R.id.a3b, 38);
        sViewsWithIds.put(R.id.kw, 39);
        sViewsWithIds.put(R.id.a3c, 40);
        sViewsWithIds.put(R.id.kx, 41);
        sViewsWithIds.put(R.id.a3d, 42);
        sViewsWithIds.put(R.id.ky, 43);
        sViewsWithIds.put(R.id.a3e, 44);
        sViewsWithIds.put(R.id.kz, 45);
        sViewsWithIds.put(R.id.a3f, 46);
        sViewsWithIds.put(R.id.l0, 47);
        sViewsWithIds.put(R.id.a3g, 48);
        sViewsWithIds.put(R.id.a2r, 49);
        sViewsWithIds.put(R.id.a2m, 50);
        sViewsWithIds.put(R.id.sc, 51);
        sViewsWithIds.put(R.id.sh, 52);
        sViewsWithIds.put(R.id.a5c, 53);
    }


    public VpnDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 54 is the highest slot, 53, plus one. Slot 0 stays free for the root
        // view that mapBindings finds by its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }

    public VpnDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 leaves nothing registered for change callbacks. The arguments do not
        // follow slot order: slot 11 comes first, slot 0 is the seventeenth argument and slot 1 is
        // the eighteenth. Paired slots such as 31 and 32 or 33 and 34 land in separate ImageView
        // and TextView runs. Each cast must match the real view type at that slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[14]
                , (ImageView) bindings[7]
                , (ImageView) bindings[31]
                , (ImageView) bindings[33]
                , (ImageView) bindings[35]
                , (ImageView) bindings[37]
                , (ImageView) bindings[39]
                , (ImageView) bindings[41]
                , (ImageView) bindings[43]
                , (ImageView) bindings[45]
                , (ImageView) bindings[47]
                , (ConstraintLayout) bindings[0]
                , (ObservableScrollView) bindings[1]
                , (LinearLayout) bindings[28]
                , (ConstraintLayout) bindings[12]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[51]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[52]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[6]
                , (ConstraintLayout) bindings[30]
                , (TextView) bindings[29]
                , (Toolbar) bindings[50]
                , (ConstraintLayout) bindings[49]
                , (TextView) bindings[32]
                , (TextView) bindings[34]
                , (TextView) bindings[36]
                , (TextView) bindings[38]
                , (TextView) bindings[40]
                , (TextView) bindings[42]
                , (TextView) bindings[44]
                , (TextView) bindings[46]
                , (TextView) bindings[48]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[23]
                , (TextView) bindings[27]
                , (TextView) bindings[53]
                , (DancingNumberView) bindings[22]
                , (DancingNumberView) bindings[16]
                , (TextView) bindings[9]
                , (DancingNumberView) bindings[19]
                , (DancingNumberView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
        );
        // The inherited chartPanel view had a binding tag used to find it, and that tag is cleared
        // now that the view sits in a field.
        this.chartPanel.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones dirty value is replaced by 0x1 before
        // construction finishes.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the flag word is always exactly 0x1 after this call.
            // hasPendingBindings then returns true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial all-ones value and the
            // 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is registered and no change can be reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // The whole pass is this reset: no view is written, and hasPendingBindings returns false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
