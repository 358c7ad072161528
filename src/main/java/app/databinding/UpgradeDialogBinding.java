/*
 * Abstract binding for dialog_upgrade that holds the root ConstraintLayout, an icon, a button row
 * and three text buttons (cancel, upgrade and OK), all supplied by a subclass constructor. The
 * static factories inflate dialog_upgrade or wrap an existing view through ViewDataBinding, then
 * cast the result to this type. Each overload without a component argument calls its deprecated
 * twin with null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class UpgradeDialogBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivIcon;
    public final LinearLayout layoutButtons;
    public final TextView tvCancelBtn;
    public final TextView tvUpgradeBtn;
    public final TextView btnOk;

    /**
     * The base constructor runs first with the local field count. Each view argument is then
     * stored in the public final field of the same name, so callers can reach the views directly.
     */
    public UpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView ivIcon
        , LinearLayout layoutButtons
        , TextView tvCancelBtn
        , TextView tvUpgradeBtn
        , TextView btnOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.layoutButtons = layoutButtons;
        this.tvCancelBtn = tvCancelBtn;
        this.tvUpgradeBtn = tvUpgradeBtn;
        this.btnOk = btnOk;
    }

    /**
     * root supplies layout params. When attachToRoot is true, the inflated view is also added to
     * root.
     */
    public static UpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static UpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UpgradeDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upgrade, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so nothing is attached and the root's layout_ attributes aren't
     * resolved against a parent.
     */
    public static UpgradeDialogBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static UpgradeDialogBinding inflate(LayoutInflater inflater, Object component) {
        return (UpgradeDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upgrade, null, false, component);
    }

    /**
     * Binds a view already inflated from dialog_upgrade. It throws ClassCastException if the
     * binding found for it is of another type.
     */
    public static UpgradeDialogBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static UpgradeDialogBinding bind(View view, Object component) {
        return (UpgradeDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_upgrade);
    }
}
