/*
 * Holds two nested bindings, a BindingHolderPanel and a SwitchSettingsBinding, as final fields set
 * after ViewDataBinding's constructor receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {

    public final BindingHolderPanel primaryView;
    public final SwitchSettingsBinding secondaryView;

    public DualViewBinding(Object bindingComponent, View root, int localFieldCount
            , BindingHolderPanel primaryView
            , SwitchSettingsBinding secondaryView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
