/*
 * Binds a layout that has no bound expressions to FragmentAccountSetPasswordBinding; its only work
 * is locating views and handing them to that parent. sViewsWithIds maps each view id to a slot in
 * the array that mapBindings fills while it walks the inflated tree. Slot 0 is the root, so 13 ids
 * plus the root need 14 slots. The constructor casts each slot to the type the parent expects and
 * then registers the binding on the root. Dirty-flag handling only sets and clears bit 0x1,
 * because executeBindings has nothing to write to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ChangePasswordBindingImpl extends FragmentAccountSetPasswordBinding  {

    /**
     * With a null value, mapBindings resolves no included child bindings for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.tv_title lands in bindings[6], which the constructor passes as the
        // last of the thirteen view arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.tool_bar_index, 2);
        sViewsWithIds.put(R.id.iv_nav, 3);
        sViewsWithIds.put(R.id.ly_later, 4);
        sViewsWithIds.put(R.id.iv_change_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_sub, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.edt_new_password_repeat, 9);
        sViewsWithIds.put(R.id.edt_new_password, 10);
        sViewsWithIds.put(R.id.btn_to_continue, 11);
        sViewsWithIds.put(R.id.layout_loading, 12);
        sViewsWithIds.put(R.id.iv_loading, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: index 0 for the root plus indices 1 to 13 from sViewsWithIds. An
        // index added to the table must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. The arguments follow the parent's
        // parameter order, not slot order, so bindings[11] comes first and bindings[6] comes last.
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
        // Clearing the root's tag removes the marker the view lookup relied on. setRootTag then
        // stores this binding on the root, so later lookups of that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass has been requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
