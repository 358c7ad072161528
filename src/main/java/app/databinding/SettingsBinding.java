/*
 * Binding for a settings screen layout that has no variables. The constructor maps 45 views,
 * passes all but the root to VpnSettingFragmentBinding and keeps the root ConstraintLayout itself.
 * No model is registered and executeBindings only clears dirtyFlags, so the class gives code typed
 * access to the switches, titles and containers but never writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class SettingsBinding extends VpnSettingFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns slots 1 to 44 of the bindings array by view id; slot 0 is the root, and the
     * constructor's casts index into these slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
            viewsWithIds.put(R.id.fl_content, 1);
            viewsWithIds.put(R.id.layout_proxy, 2);
            viewsWithIds.put(R.id.layout_proxy_content, 3);
            viewsWithIds.put(R.id.proxy_title, 4);
            viewsWithIds.put(R.id.proxy_tips, 5);
            viewsWithIds.put(R.id.tv_function, 6);
            viewsWithIds.put(R.id.layout_ad_block, 7);
            viewsWithIds.put(R.id.layout_ad_content, 8);
            viewsWithIds.put(R.id.ad_title, 9);
            viewsWithIds.put(R.id.ad_tips, 10);
            viewsWithIds.put(R.id.ad_switch, 11);
            viewsWithIds.put(R.id.layout_kill, 12);
            viewsWithIds.put(R.id.layout_kill_content, 13);
            viewsWithIds.put(R.id.kill_title, 14);
            viewsWithIds.put(R.id.kill_tips, 15);
            viewsWithIds.put(R.id.kill_switch, 16);
            viewsWithIds.put(R.id.kill_switch_arrow_iv, 17);
            viewsWithIds.put(R.id.layout_screen_content, 18);
            viewsWithIds.put(R.id.screen_title, 19);
            viewsWithIds.put(R.id.screen_tips, 20);
            viewsWithIds.put(R.id.screen_switch, 21);
            viewsWithIds.put(R.id.layout_stable, 22);
            viewsWithIds.put(R.id.layout_stable_content, 23);
            viewsWithIds.put(R.id.stable_title, 24);
            viewsWithIds.put(R.id.screen_stable, 25);
            viewsWithIds.put(R.id.stable_switch, 26);
            viewsWithIds.put(R.id.tv_advanced, 27);
            viewsWithIds.put(R.id.layout_dns_over_tcp, 28);
            viewsWithIds.put(R.id.layout_dns_over_tcp_content, 29);
            viewsWithIds.put(R.id.dns_over_tcp_title, 30);
            viewsWithIds.put(R.id.screen_dns_over_tcp, 31);
            viewsWithIds.put(R.id.dns_over_tcp_switch, 32);
            viewsWithIds.put(R.id.udp_rl, 33);
            viewsWithIds.put(R.id.udp_title, 34);
            viewsWithIds.put(R.id.tv_udp_mode, 35);
            viewsWithIds.put(R.id.proxy_rule, 36);
            viewsWithIds.put(R.id.proxy_rule_title, 37);
            viewsWithIds.put(R.id.proxy_rule_content, 38);
            viewsWithIds.put(R.id.tv_proxy_mode, 39);
            viewsWithIds.put(R.id.layout_speedy_to_stream, 40);
            viewsWithIds.put(R.id.layout_speedy_to_stream_content, 41);
            viewsWithIds.put(R.id.speedy_to_stream_title, 42);
            viewsWithIds.put(R.id.speedy_to_stream_content, 43);
            viewsWithIds.put(R.id.speedy_to_stream_switch, 44);
        }
    public long dirtyFlags = -1;
    /**
     * The root view from slot 0, kept here rather than passed to the superclass.
     */
    public final ConstraintLayout rootLayout;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 45 slots: the root plus the 44 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, includes, viewsWithIds));
    }
    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked local fields, since nothing is observed; each argument is cast from its
        // slot and must match the superclass constructor's parameter order and view type, or the
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Switch) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[43]
            , (android.widget.Switch) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.Switch) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag and tags the root with this binding so the binding can be
        // found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x1, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags start at -1 and invalidateAll sets 0x1, so this is true only between an
            // invalidation and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and value without storing or casting it, since the binding holds
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags under the lock is the whole rebind
        // and turns hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
