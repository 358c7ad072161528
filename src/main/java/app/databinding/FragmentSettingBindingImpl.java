/*
 * Fills the FragmentSettingBinding fields for the fragment_setting layout from a seven-slot
 * bindings array. mapBindings walks the root view, placing the root in slot 0 and each id listed
 * in sViewsWithIds in its own slot. The second constructor casts the slots into the parent's
 * parameter order and then marks the binding dirty. There are no variables or expressions, so a
 * rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 6, so the size 7 given to mapBindings must stay one more than the
        // highest slot, or the array would be too short.
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_my_account, 1);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_account_status, 2);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_general, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_vpn, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.layout_about, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_about_version, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent constructor: slot 5 (layout_about) becomes
        // layoutAbout, 3 becomes layoutGeneral, 1 layoutMyAccount, 4 layoutVpn, 6 aboutVersionText
        // and 2 accountStatusText.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit, so there is one pending
                // rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does, which makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
