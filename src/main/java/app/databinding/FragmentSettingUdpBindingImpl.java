/*
 * Binds the views of the fragment_setting_udp layout to the typed fields of
 * FragmentSettingUdpBinding and tracks whether a rebind is pending. The static id table tells
 * mapBindings which array slot each view fills, and the three-argument constructor hands those
 * slots to the superclass. The binding holds no variables, so its dirty flags act as one bit that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * The type Fragment setting udp binding.
 */
public class FragmentSettingUdpBindingImpl extends FragmentSettingUdpBinding   {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ten
     * ids use slots 1 to 10.
     */
    public static final SparseIntArray ViewsWithIds = new SparseIntArray();

    static {
        ViewsWithIds.put(R.id.udp_rl, 1);
        ViewsWithIds.put(R.id.udp_switch_layout, 2);
        ViewsWithIds.put(R.id.udp_switch, 3);
        ViewsWithIds.put(R.id.line, 4);
        ViewsWithIds.put(R.id.tv_udp_recommend, 5);
        ViewsWithIds.put(R.id.iv_bt, 6);
        ViewsWithIds.put(R.id.iv_voip, 7);
        ViewsWithIds.put(R.id.iv_game, 8);
        ViewsWithIds.put(R.id.tv_bt, 9);
        ViewsWithIds.put(R.id.line2, 10);
    }

    public FragmentSettingUdpBindingImpl(DataBindingComponent component, @NonNull View view) {
        // The array size of 11 covers the root plus the ten ids in the table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includes, ViewsWithIds));
    }

    /**
     * Starts with all bits set, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout root;

    public FragmentSettingUdpBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast must match the slot the table gave that id; for example iv_bt was put at 6, so
        // bindings[6] becomes ivBt.
        super(component, view, 0, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (View) bindings[4], (View) bindings[10], (TextView) bindings[9], (TextView) bindings[5], (RelativeLayout) bindings[1], (Switch) bindings[3], (LinearLayout) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
