/*
 * Binds the views of a password-change screen into the fields of its superclass and keeps a
 * dirty-flag word that records whether a rebind is pending. The two-argument constructor runs
 * mapBindings over the root with viewIdMap to fill a 13-slot array. It then hands that array to
 * the array constructor, which casts the slots into the superclass's view parameters and schedules
 * the first rebind. No variables or observable fields are bound, so executeBindings only clears
 * the flags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class ChangePasswordBinding extends FragmentChangePasswordBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings; slot 0 has no entry and
     * holds the root, which the array constructor reads as rootLayout5.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.top_layout, 1);
        viewIdMap.put(R.id.tool_bar_index, 2);
        viewIdMap.put(R.id.iv_close, 3);
        viewIdMap.put(R.id.iv_change_icon, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.tv_sub, 6);
        viewIdMap.put(R.id.tv_tip, 7);
        viewIdMap.put(R.id.edt_new_password_repeat, 8);
        viewIdMap.put(R.id.edt_new_password, 9);
        viewIdMap.put(R.id.btn_to_continue, 10);
        viewIdMap.put(R.id.layout_loading, 11);
        viewIdMap.put(R.id.iv_loading, 12);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    /**
     * Starts with every bit set; this initializer runs right after the superclass constructor
     * returns, so the later invalidateAll call in the constructor body leaves it at 1.
     */
    public long dirtyFlags = -1L;
    public ChangePasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 13 is the array length: slot 0 for the root plus slots 1 through 12 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    public ChangePasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and each cast only
        // checks the type, so swapping two same-typed slots such as 9 and 8 still compiles but
        // binds the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[9]
            , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass gets
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending;
            // executeBindings resets it to 0.
            if (dirtyFlags != 0) {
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
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
