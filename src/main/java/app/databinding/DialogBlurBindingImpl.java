/*
 * Concrete binding that finds a dialog layout's views in one mapBindings pass and passes them to
 * DialogKillSwitchBinding's constructor. sViewsWithIds gives each view id a slot, and slot 0 holds
 * the root ConstraintLayout. The constructor casts each slot to a widget type in the parent's
 * parameter order. The dirty flag is its only state: invalidateAll sets it and executeBindings
 * clears it, both under the object's monitor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogBlurBindingImpl extends DialogKillSwitchBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 11; slot 0 is reserved for the root, which is why mapBindings is
        // given 12. For example, R.id.blurView maps to 2, so bindings[2] is the ShapeBlurView
        // argument.
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_dialog, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.blurView, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_title, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.dialog_iv_icon, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.dialog_tv_title, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.ll_content, 6);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.dialog_tv_content, 7);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.line, 8);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.middle_line, 9);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_btn_left, 10);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_btn_right, 11);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public DialogBlurBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogBlurBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Two are plain Views
        // (slots 8 and 9), and the last two TextViews come from slots 10 and 11.
        super(bindingComponent, root, 0
            , (net.center.blurview.ShapeBlurView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag(root) marks the root with this binding.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Leaves one pending pass until executeBindings() resets mDirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not ORed, so any earlier bits are replaced by the single
                // 0x1 bit.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
