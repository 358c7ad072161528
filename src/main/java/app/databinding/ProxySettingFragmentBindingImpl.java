/*
 * Concrete data binding for a settings layout with proxy, ad-block, kill, screen, stable and
 * notification rows plus log-out and delete buttons. The two-argument constructor maps the view
 * tree into a 31-slot array with viewIdMap. The array constructor passes slots 1 to 30 to
 * ActivitySettingOldBinding and keeps slot 0 as rootLayout. It then tags the root and schedules a
 * first rebind, and with no variables bound, executeBindings only clears the dirty flags that
 * hasPendingBindings reports.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class ProxySettingFragmentBindingImpl extends ActivitySettingOldBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // Each entry maps a view ID to an array slot from 1 to 30; slot 0 is not listed and is
        // read as the root ConstraintLayout.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.fl_content, 1);
        viewIdMap.put(R.id.layout_proxy, 2);
        viewIdMap.put(R.id.layout_proxy_content, 3);
        viewIdMap.put(R.id.proxy_title, 4);
        viewIdMap.put(R.id.proxy_tips, 5);
        viewIdMap.put(R.id.layout_ad_block, 6);
        viewIdMap.put(R.id.layout_ad_content, 7);
        viewIdMap.put(R.id.ad_title, 8);
        viewIdMap.put(R.id.ad_tips, 9);
        viewIdMap.put(R.id.ad_switch, 10);
        viewIdMap.put(R.id.layout_kill, 11);
        viewIdMap.put(R.id.layout_kill_content, 12);
        viewIdMap.put(R.id.kill_title, 13);
        viewIdMap.put(R.id.kill_tips, 14);
        viewIdMap.put(R.id.kill_switch, 15);
        viewIdMap.put(R.id.layout_screen_content, 16);
        viewIdMap.put(R.id.screen_title, 17);
        viewIdMap.put(R.id.screen_tips, 18);
        viewIdMap.put(R.id.screen_switch, 19);
        viewIdMap.put(R.id.layout_stable, 20);
        viewIdMap.put(R.id.layout_stable_content, 21);
        viewIdMap.put(R.id.stable_title, 22);
        viewIdMap.put(R.id.screen_stable, 23);
        viewIdMap.put(R.id.stable_switch, 24);
        viewIdMap.put(R.id.layout_notification_content, 25);
        viewIdMap.put(R.id.notification_title, 26);
        viewIdMap.put(R.id.notification_stable, 27);
        viewIdMap.put(R.id.notification_switch, 28);
        viewIdMap.put(R.id.btn_to_log_out, 29);
        viewIdMap.put(R.id.btn_to_delete, 30);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    public ProxySettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 31 slots: the root at 0 plus the 30 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includedLayouts, viewIdMap));
    }
    public ProxySettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are listed in the superclass's parameter order, not slot order: the first argument
        // is slot 10, a Switch, and the fourth is slot 30. Five Switch slots (10, 15, 19, 24, 28)
        // and many TextView slots sit among same-typed parameters, so a swapped pair compiles and
        // misbinds without any error.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Switch) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Switch) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[24]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is not passed to the superclass; this class keeps it itself, with its tag
        // cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to root so it can be found later from the view.
        setRootTag(root);
        // The dirtyFlags initializer has already run by this point, so invalidateAll's value of 1
        // is the one that stays.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind, so the scheduled pass sees pending work.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // There is nothing to apply beyond clearing the flags, so hasPendingBindings returns
            // false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no observed change marks the binding dirty.
        return false;
    }

}
