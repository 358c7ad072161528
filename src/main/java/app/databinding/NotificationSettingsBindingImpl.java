/*
 * Binds a settings screen whose view fields live in GeneralSettingFragmentBinding. mapBindings
 * fills seven slots, six named views go to the superclass, and the root is kept in this class.
 * With no variables, invalidation and execution only move mDirtyFlags between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class NotificationSettingsBindingImpl extends GeneralSettingFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold the named views and slot 0 holds the root, which gives the seven slots
        // asked for below.
        sViewsWithIds.put(R.id.notification_rl, 1);
        sViewsWithIds.put(R.id.notification_switch_layout, 2);
        sViewsWithIds.put(R.id.notification_switch, 3);
        sViewsWithIds.put(R.id.cl_language, 4);
        sViewsWithIds.put(R.id.language_tv, 5);
        sViewsWithIds.put(R.id.cl_network_settings, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public NotificationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: slot 4 (cl_language) comes first,
        // then slots 6, 5, 1, 3 and 2. The switch comes from slot 3 and its enclosing layout from
        // slot 2. Changing a view's type in the layout makes its cast throw.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root is stored in this class's own field, not in the superclass.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
