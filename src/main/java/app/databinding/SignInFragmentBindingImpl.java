/*
 * Concrete binding for the sign-in layout, which has no binding expressions. It maps thirteen
 * views into slots, hands twelve of them to the parent, and keeps the root itself. The dirty flags
 * only make the base class see a pending bind after construction and a clean state after
 * executeBindings, which writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public class SignInFragmentBindingImpl extends SignInFragmentBinding  {

    // region: Views with IDs
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every widget here is found by id in slots 1 to 12, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.tool_bar_index, 2);
        sViewsWithIds.put(R.id.iv_title_logo, 3);
        sViewsWithIds.put(R.id.tv_sign_in_title_bar, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.edt_email, 6);
        sViewsWithIds.put(R.id.edt_password, 7);
        sViewsWithIds.put(R.id.tv_forgot_password, 8);
        sViewsWithIds.put(R.id.btn_to_login, 9);
        sViewsWithIds.put(R.id.layout_loading, 10);
        sViewsWithIds.put(R.id.iv_loading, 11);
        sViewsWithIds.put(R.id.tv_new_user, 12);
    }
    // endregion

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 sets all bits, so a pending bind is reported until the first executeBindings.
     */
    public long mDirtyFlags = -1;

    public SignInFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SignInFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed slots, since nothing is registered and onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9]
            , (EdittextOutlinedBorder) bindings[6]
            , (EdittextOutlinedBorder) bindings[7]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[10]
            , (Toolbar) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which for this layout only clears the flags.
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so there is no field change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and value without storing anything.
        return true;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
