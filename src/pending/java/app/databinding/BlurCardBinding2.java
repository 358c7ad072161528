/*
 * Binds a layout built around a ShapeBlurView. The constructor maps nine slots from the view tree,
 * passes eight of them to ShapeBlurBinding, and keeps slot 0, the root ConstraintLayout, in its
 * own field. Nothing is bound from data, so the dirty-flag methods only schedule a rebind and then
 * clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

import xyz.security.vpn.android.metro.R;

public class BlurCardBinding2 extends ShapeBlurBinding {
    /**
     * Root view, taken from slot 0 of the mapped array.
     */
    public final ConstraintLayout rootLayout8;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pt, 1);
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.r9, 3);
        sViewsWithIds.put(R.id.h8, 4);
        sViewsWithIds.put(R.id.s8, 5);
        sViewsWithIds.put(R.id.h4, 6);
        sViewsWithIds.put(R.id.rt, 7);
        sViewsWithIds.put(R.id.gu, 8);
    }

    public BlurCardBinding2(u1508.u2bb_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public BlurCardBinding2(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeBlurView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (View) bindings[7]
            , (LinearLayout) bindings[5]
            );
        this.rootLayout8 = (ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Sets the single invalidate-all bit, 0x1, which keeps hasPendingBindings true until
     * executeBindings zeroes it.
     */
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
