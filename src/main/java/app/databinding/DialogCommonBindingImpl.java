/*
 * Binds the server error dialog layout, which declares no variables. The constructor resolves
 * eight views, passes seven of them to the base class and keeps the root ConstraintLayout itself.
 * invalidateAll sets flag 0x1 and requests a rebind, and executeBindings only clears the flags.
 * The views are therefore located once and never written by this binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogCommonBindingImpl extends ServerErrorDialogBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is the root, found by its layout tag, and slots 1 to 7 are located
        // by the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order: the icon at slot 3
        // comes first and layout_dialog at slot 1 comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_dialog, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_title, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.dialog_iv_icon, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.dialog_tv_title, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.dialog_tv_content, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_btn_left, 6);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_btn_right, 7);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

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
