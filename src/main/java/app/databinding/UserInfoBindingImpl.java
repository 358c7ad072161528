/*
 * Binds the account screen layout, which declares no variables. The constructor resolves 23 views,
 * hands 22 of them to MyAccountFragmentBinding and keeps the root ConstraintLayout itself. The
 * account texts, subscription block, device entry and the change-password, delete and log-out rows
 * are all found by id. invalidateAll sets flag 0x1 and executeBindings only clears the flags, so
 * this binding writes no view content.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class UserInfoBindingImpl extends MyAccountFragmentBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots: slot 0 is the root, found by its layout tag, and slots 1 to 22 are the ids in
        // sViewsWithIds, numbered in the order listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. fl_content at slot 1
        // comes first, then iv_dot at slot 14, then iv_user_img at slot 2, and the last argument
        // is tv_user_email at slot 3. A slot number changed below must also be changed in its cast
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with its slot in the bindings array passed to the constructor.
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.fl_content, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_user_img, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_user_email, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_create_time, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.subscribe_cl, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_sub_name, 6);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_sub_content, 7);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_expiration_name, 8);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_expiration_content, 9);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_pay_method_name, 10);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_pay_method_content, 11);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_status_name, 12);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_status_content, 13);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_dot, 14);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.line, 15);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_cancel_subscribe, 16);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_manage_device, 17);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_device_count, 18);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_one, 19);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_change_password, 20);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_delete, 21);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_log_out, 22);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs after the constructor's invalidateAll.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so clearing the flags is the whole job; hasPendingBindings
        // then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
