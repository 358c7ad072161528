/*
 * Concrete binding that fills a 14-slot view array for a toolbar form with two outlined input
 * fields. It passes slots 1 to 13 to ToolbarFormBinding and keeps slot 0 as its own root
 * ConstraintLayout. It declares no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only manage one dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class FormEditBindingImpl extends app.databinding.ToolbarFormBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Each id owns one slot. For example, R.id.i5 goes to slot 10 and becomes nameInput, while
        // R.id.i6 in slot 9 becomes passwordInput.
        sViewIds.put(R.id.a2r, 1);
        sViewIds.put(R.id.a2m, 2);
        sViewIds.put(R.id.n4, 3);
        sViewIds.put(R.id.sg, 4);
        sViewIds.put(R.id.lf, 5);
        sViewIds.put(R.id.a7x, 6);
        sViewIds.put(R.id.a7g, 7);
        sViewIds.put(R.id.a7v, 8);
        sViewIds.put(R.id.i6, 9);
        sViewIds.put(R.id.i5, 10);
        sViewIds.put(R.id.d6, 11);
        sViewIds.put(R.id.qc, 12);
        sViewIds.put(R.id.mr, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FormEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIds));
    }
    public FormEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows ToolbarFormBinding's parameters. The four LinearLayouts come from
        // slot 11 (headerLayout), slot 3 (buttonLayoutStart), slot 12 (buttonLayoutEnd) and slot 4
        // (actionLayout), so each must stay paired with its id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[10]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings place the root at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 rather than 0 keeps hasPendingBindings true until the rebind that
                // requestRebind schedules reaches executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
