/*
 * Gives a data binding class typed, public final references to six views: two ConstraintLayouts, a
 * TextView, a RelativeLayout, a Switch and a LinearLayout. The binding component, root and local
 * field count go straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBindingBase extends ViewDataBinding {

    public final ConstraintLayout primaryLayout;

    public final ConstraintLayout secondaryLayout;

    public final TextView label;

    public final RelativeLayout itemLayout;

    public final Switch toggle;

    public final LinearLayout panel;

    /**
     * Parameter order fixes which view lands in which field; SwitchSettingsBinding2 passes array
     * slots 4, 6, 5, 1, 3, 2 in this order.
     */
    public SwitchBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout primaryLayout, ConstraintLayout secondaryLayout, TextView label, RelativeLayout itemLayout, Switch toggle, LinearLayout panel) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.label = label;
        this.itemLayout = itemLayout;
        this.toggle = toggle;
        this.panel = panel;
    }
}
