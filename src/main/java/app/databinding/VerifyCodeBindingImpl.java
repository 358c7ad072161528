/*
 * Concrete binding for a verification-code screen with no binding expressions. It maps nineteen
 * view slots, passes eighteen widgets (including a VerCodeEditText) to the parent constructor, and
 * keeps the root. The dirty flags only make a pending bind show after construction and clear once
 * executeBindings runs; no view is written.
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

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public class VerifyCodeBindingImpl extends SignCodeBinding  {

    // region: Views with IDs
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every widget is found by id in slots 1 to 18, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.tool_bar_index, 2);
        sViewsWithIds.put(R.id.tv_find_email, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.layout_toast, 5);
        sViewsWithIds.put(R.id.iv_code_icon, 6);
        sViewsWithIds.put(R.id.layout_text, 7);
        sViewsWithIds.put(R.id.layout_register, 8);
        sViewsWithIds.put(R.id.tv_email, 9);
        sViewsWithIds.put(R.id.tv_reset, 10);
        sViewsWithIds.put(R.id.tv_reset_title, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.input_ver_code, 13);
        sViewsWithIds.put(R.id.tv_resend, 14);
        sViewsWithIds.put(R.id.btn_to_email_app, 15);
        sViewsWithIds.put(R.id.layout_sign_code_tips, 16);
        sViewsWithIds.put(R.id.layout_reset_code_tips, 17);
        sViewsWithIds.put(R.id.tv_reset_code_tips, 18);
    }
    // endregion

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All bits are set at the start, so hasPendingBindings is true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public VerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must stay one more than the highest slot in sViewsWithIds, or the indexed reads below
        // go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public VerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. Each view comes from the slot its
        // id has in sViewsWithIds; for example, bindings[13] is input_ver_code and bindings[15] is
        // btn_to_email_app.
        super(bindingComponent, root, 0, (TextView) bindings[15]
            , (VerCodeEditText) bindings[13]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag now that the views have been found.
        this.rootLayout.setTag(null);
        // Lets a later bind on the same root return this binding.
        setRootTag(root);
        // Schedules one pass, which here only resets the flags.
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
        // With 0 observed slots nothing is registered, so there are no field changes to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any id and value without storing them.
        return true;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole bind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
