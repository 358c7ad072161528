/*
 * Concrete binding that collects sixteen views with ids, plus the root, from one mapBindings pass
 * and passes them to AccountVerCodeBinding's constructor. sViewsWithIds assigns each id a slot,
 * and slot 0 is the root ConstraintLayout. The only state is mDirtyFlags, guarded by the object's
 * monitor, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FindPasswordEmailBindingImpl extends AccountVerCodeBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids get slots 1 to 16, and mapBindings is sized 17 so slot 0 can hold the root. For
        // example, R.id.input_ver_code maps to 12, and bindings[12] is the VerCodeEditText
        // argument.
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.top_layout, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tool_bar_index, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_nav, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.ly_later, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_code_icon, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_text, 6);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_register, 7);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_email, 8);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_reset, 9);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_reset_title, 10);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_tips, 11);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.input_ver_code, 12);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.ly_tv_btn, 13);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_resend, 14);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_find_email, 15);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.btn_to_email_app, 16);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public FindPasswordEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FindPasswordEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 16 first, then 12, 5, 3 and so on.
        // Swapping two LinearLayout or TextView slots still compiles but wires the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (com.beldera.security.vpn.widget.edit.VerCodeEditText) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
        // type.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Tags the root with this binding after its tag was cleared above.
        setRootTag(root);
        // Leaves one pending pass that hasPendingBindings reports until executeBindings() clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock is used in hasPendingBindings and executeBindings, so reads and writes of
        // mDirtyFlags see each other.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still due. The field starts at all ones before the
            // constructor sets it to 0x1.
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
        // No observable fields are tracked, so every change notification is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
