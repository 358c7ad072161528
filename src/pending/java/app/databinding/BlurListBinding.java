/*
 * Binds an inflated layout's views for BlurViewBinding and keeps a single dirty flag. The
 * two-argument constructor builds a twelve-slot array with mapBindings and the sViewsWithIds
 * table. The array constructor then passes slots 1 to 11 to the superclass and keeps slot 0 as the
 * root ConstraintLayout. Construction ends in markDirty, so ᴵ reports pending work until ᐨ clears
 * the flag; no variables or observed fields are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class BlurListBinding extends BlurViewBinding {

    /**
     * Maps each view id to its slot in the bindings array; for example R.id.cl maps to 2, and
     * bindings[2] is cast to ShapeBlurView below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pt, 1);
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.r9, 3);
        sViewsWithIds.put(R.id.h1, 4);
        sViewsWithIds.put(R.id.h8, 5);
        sViewsWithIds.put(R.id.s8, 6);
        sViewsWithIds.put(R.id.h3, 7);
        sViewsWithIds.put(R.id.rt, 8);
        sViewsWithIds.put(R.id.td, 9);
        sViewsWithIds.put(R.id.a44, 10);
        sViewsWithIds.put(R.id.a45, 11);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // state
    public long mDirtyFlags = -1L;
    public BlurListBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover the root at index 0 plus the eleven indices 1 to 11 listed in the
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public BlurListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.center.blurview.ShapeBlurView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // No table entry uses slot 0, so it holds the root layout; its tag is cleared before
        // setRootTag(root) runs.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void ᐨ() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean ᴵ() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        ʴ();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
