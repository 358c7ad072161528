/*
 * Locates the fourteen views of R.layout.activity_repair once through ViewDataBinding.mapBindings,
 * keeping the root as rootLayout and passing the other thirteen to RepairBinding. sViewsWithIds
 * assigns ids to slots 1 to 13, and the constructor picks slots out of that order to match the
 * parent's parameters. The dirty flag starts as all ones and is set to 1 by the constructor's
 * invalidateAll. executeBindings only clears it, so no view is updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class RepairBindingImpl extends RepairBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_ll, 1);
        sViewsWithIds.put(R.id.close_repair_btn, 2);
        sViewsWithIds.put(R.id.repair_title_tv, 3);
        sViewsWithIds.put(R.id.repair_content_tv, 4);
        sViewsWithIds.put(R.id.iv_svga, 5);
        sViewsWithIds.put(R.id.repair_tv1, 6);
        sViewsWithIds.put(R.id.repair_iv1, 7);
        sViewsWithIds.put(R.id.repair_tv2, 8);
        sViewsWithIds.put(R.id.repair_iv2, 9);
        sViewsWithIds.put(R.id.repair_tv3, 10);
        sViewsWithIds.put(R.id.repair_iv3, 11);
        sViewsWithIds.put(R.id.repair_tv4, 12);
        sViewsWithIds.put(R.id.repair_iv4, 13);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public RepairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public RepairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Text and image slots interleave in the table, so the images come from the odd slots 7,
        // 9, 11 and 13 and the texts from the even slots 6, 8, 10 and 12. topLl, registered first
        // as slot 1, is the last argument.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // bindings[0] is the root; its tag is cleared and setRootTag stores this binding on root
        // so later lookups from the view find it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
