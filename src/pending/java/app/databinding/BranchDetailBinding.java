/*
 * Fills a BranchBaseBinding from an inflated layout and keeps one dirty flag. The view constructor
 * asks mapBindings for a fourteen-slot array keyed by sViewsWithIds. The array constructor casts
 * slots 1 to 13 into the base class's fields and keeps slot 0 as the root ConstraintLayout.
 * Construction ends with markDirty, after which ᴵ returns true until ᐨ sets the flag to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class BranchDetailBinding extends BranchBaseBinding {

    /**
     * Table order is not field order: R.id.a2q maps to slot 1, which becomes contentRoot, while
     * branchView comes from slot 11 (R.id.cx).
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a2q, 1);
        sViewsWithIds.put(R.id.mw, 2);
        sViewsWithIds.put(R.id.mp, 3);
        sViewsWithIds.put(R.id.nc, 4);
        sViewsWithIds.put(R.id.e6, 5);
        sViewsWithIds.put(R.id.xa, 6);
        sViewsWithIds.put(R.id.sa, 7);
        sViewsWithIds.put(R.id.e8, 8);
        sViewsWithIds.put(R.id.e9, 9);
        sViewsWithIds.put(R.id.e_, 10);
        sViewsWithIds.put(R.id.cx, 11);
        sViewsWithIds.put(R.id.a0d, 12);
        sViewsWithIds.put(R.id.d0, 13);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // state
    public long mDirtyFlags = -1L;
    public BranchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: index 0 for the root and indices 1 to 13 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public BranchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icons come from slots 8, 9, 10, 3, 2, 4, 7 and 6, in iconFirst to iconEighth order,
        // so the icon numbering does not follow the table's id order.
        super(bindingComponent, root, 0
            , (com.beldera.security.vpn.view.welcome.BranchView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and ignores the value; this binding has no variable
        // fields.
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
