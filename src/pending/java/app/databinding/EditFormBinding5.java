/*
 * Binds the edit-form layout with no variables. It maps thirteen views by id, hands twelve of them
 * to EditFormBaseBinding in that class's parameter order, and keeps slot 0 as the root
 * ConstraintLayout. As in the other variable-free bindings, executeBindings only clears
 * mDirtyFlags and sets no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class EditFormBinding5 extends EditFormBaseBinding  {

    /**
     * Twelve ids fill slots 1 to 12, and slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.a2r, 1);
        sViewsWithIds.put(R.id.a2m, 2);
        sViewsWithIds.put(R.id.oa, 3);
        sViewsWithIds.put(R.id.a7b, 4);
        sViewsWithIds.put(R.id.lm, 5);
        sViewsWithIds.put(R.id.i4, 6);
        sViewsWithIds.put(R.id.i7, 7);
        sViewsWithIds.put(R.id.a55, 8);
        sViewsWithIds.put(R.id.d_, 9);
        sViewsWithIds.put(R.id.qc, 10);
        sViewsWithIds.put(R.id.mr, 11);
        sViewsWithIds.put(R.id.a5s, 12);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EditFormBinding5(BindingRegistry.DataBindingComponent bindingComponent, View root) {
        // The 13 is the array length, covering slot 0 and the twelve mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public EditFormBinding5(BindingRegistry.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not passed in order. Tracing them: 9 becomes bottomSection, 6
        // firstInputBorder, 7 secondInputBorder, 5 middleSection, 11 firstIcon, 3 secondIcon, 10
        // topSection, 2 toolbar, 1 formLayout, 8 titleText, 12 labelText and 4 actionText.
        // Changing the layout's ids means keeping this mapping and sViewsWithIds in step.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[6]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind request sees every field set.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
            // Accepts any variableId without storing anything.
            return true;
    }

    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 keeps hasPendingBindings true until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
