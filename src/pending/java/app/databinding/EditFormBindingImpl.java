/*
 * Concrete binding for the form held by EditFormBinding3. mapBindings fills an 8-slot array; slots
 * 1 to 7 go to the superclass, and slot 0 becomes this class's own rootLayout field. Binding state
 * is a single dirty flag, because no variables are handled.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class EditFormBindingImpl extends app.databinding.EditFormBinding3 {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // The text views take slots in a different order from the superclass parameters. R.id.a7a
        // in slot 1 becomes errorText, and R.id.a7_ in slot 2 becomes hintText.
        sViewIds.put(R.id.a7a, 1);
        sViewIds.put(R.id.a7_, 2);
        sViewIds.put(R.id.i4, 3);
        sViewIds.put(R.id.d6, 4);
        sViewIds.put(R.id.qc, 5);
        sViewIds.put(R.id.mr, 6);
        sViewIds.put(R.id.a6i, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EditFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    public EditFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 has no id entry; mapBindings locates it by its tag, and that tag is cleared on
        // the next line.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts any variable id and reports it as handled without storing anything, since this
     * binding holds no variables.
     */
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
