/*
 * Binds the main screen layout as a HomeBinding2 subclass with no variables of its own. The
 * constructor locates 29 views, wraps three included sub-layouts in their own bindings and passes
 * everything to the HomeBinding2 constructor. After that the binding never writes to a view. Dirty
 * tracking is a single bit that markDirty sets and executeBindings clears, so hasPendingBindings
 * is true from construction until the first executeBindings, and again after each markDirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;
import com.beldera.security.vpn.widget.curved.CurvedLayout;

import xyz.security.vpn.android.metro.R;

public class MainScreenBinding2 extends HomeBinding2 {

	public long mDirtyFlags = -1;
    /**
     * Maps view ids to slots 2 through 28. Slots 0 and 1 have no entry here, so mapBindings can
     * only find them by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rj, 2);
        sViewsWithIds.put(R.id.rk, 3);
        sViewsWithIds.put(R.id.r6, 4);
        sViewsWithIds.put(R.id.lq, 5);
        sViewsWithIds.put(R.id.a2r, 6);
        sViewsWithIds.put(R.id.a2m, 7);
        sViewsWithIds.put(R.id.n4, 8);
        sViewsWithIds.put(R.id.n9, 9);
        sViewsWithIds.put(R.id.na, 10);
        sViewsWithIds.put(R.id.a5c, 11);
        sViewsWithIds.put(R.id.lp, 12);
        sViewsWithIds.put(R.id.cq, 13);
        sViewsWithIds.put(R.id.ph, 14);
        sViewsWithIds.put(R.id.sj, 15);
        sViewsWithIds.put(R.id.a7w, 16);
        sViewsWithIds.put(R.id.ra, 17);
        sViewsWithIds.put(R.id.lj, 18);
        sViewsWithIds.put(R.id.nu, 19);
        sViewsWithIds.put(R.id.a75, 20);
        sViewsWithIds.put(R.id.r7, 21);
        sViewsWithIds.put(R.id.a84, 22);
        sViewsWithIds.put(R.id.a83, 23);
        sViewsWithIds.put(R.id.xi, 24);
        sViewsWithIds.put(R.id.wa, 25);
        sViewsWithIds.put(R.id.eb, 26);
        sViewsWithIds.put(R.id.ld, 27);
        sViewsWithIds.put(R.id.p8, 28);
    }


    public MainScreenBinding2(u1508.u2bb_2 bindingComponent, View root) {
        // 29 is the size of the bindings array: slots 0 to 28, of which 27 come from the id table
        // and two from tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    public MainScreenBinding2(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for one HomeBinding2 parameter, and the order must match that
        // constructor exactly. Slots are taken out of sequence, starting with 13 and then 26.
        // Slots 4, 2 and 3 hold the roots of included layouts, which are wrapped by
        // HeaderItemBinding, ElementPanelBinding and TextPairBinding. If a slot is null the
        // wrapper is null too, so code that uses those sub-bindings has to allow for null.
        super(bindingComponent, root, 0
                , (CurvedLayout) bindings[13]
                , (CircularProgressBar) bindings[26]
                , (ImageView) bindings[27]
                , (ImageView) bindings[18]
                , (ImageView) bindings[12]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[19]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[28]
                , (RelativeLayout) bindings[14]
                , (ConstraintLayout) bindings[1]
                , bindings[4] != null ? HeaderItemBinding.bind((View) bindings[4]) : null
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[17]
                , bindings[2] != null ? ElementPanelBinding.bind((View) bindings[2]) : null
                , bindings[3] != null ? TextPairBinding.bind((View) bindings[3]) : null
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[25]
                , (RecyclerView) bindings[24]
                , (Toolbar) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , (TextView) bindings[16]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
        );
        // Tags on these two views are cleared after mapping; no other view's tag is touched here.
        this.headerLayout.setTag(null);
        this.mainLayout.setTag(null);
        ˆ(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value, since no variable is stored by this
        // binding.
        return true;
    }

    public void markDirty() {
        synchronized (this) {
            // Setting bit 0 is what makes hasPendingBindings return true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        ʴ();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag is the entire rebind; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is tracked and no change is ever reported
        // as handled.
        return false;
    }
}
