/*
 * Binds an edit-form layout. The constructor maps twelve slots from the view tree and passes slots
 * 1 to 11 to EditTextBinding: a toolbar, an outlined edit field, icons, panels and text views. It
 * keeps slot 0 as its own root field. No variable is stored and executeBindings writes no view, so
 * the flag methods only record and clear the invalidate-all bit.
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

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

import xyz.security.vpn.android.metro.R;

public class EditFormBinding2 extends EditTextBinding {
    public final ConstraintLayout rootLayout7;

    /**
     * All eleven non-root slots are listed here, so mapBindings finds every one of those views by
     * id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a2r, 1);
        sViewsWithIds.put(R.id.a2m, 2);
        sViewsWithIds.put(R.id.n4, 3);
        sViewsWithIds.put(R.id.lf, 4);
        sViewsWithIds.put(R.id.a7a, 5);
        sViewsWithIds.put(R.id.a7_, 6);
        sViewsWithIds.put(R.id.a57, 7);
        sViewsWithIds.put(R.id.i3, 8);
        sViewsWithIds.put(R.id.dc, 9);
        sViewsWithIds.put(R.id.qc, 10);
        sViewsWithIds.put(R.id.mr, 11);
    }

    public EditFormBinding2(u1508.u2bb_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public EditFormBinding2(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (EdittextOutlinedBorder) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (Toolbar) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root ConstraintLayout; its binding tag is cleared once it has been
        // captured.
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id without storing anything.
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
        // Zeroing the flags is the whole rebind, and is what turns hasPendingBindings false.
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
