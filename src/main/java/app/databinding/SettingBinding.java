/*
 * Typed holder for the activity_setting layout with a single FrameLayout flContent, plus static
 * factories that inflate or bind that layout through ViewDataBinding and cast the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * Every factory here targets R.layout.activity_setting.
 */
public abstract class SettingBinding extends ViewDataBinding {


    public final FrameLayout flContent;

    public SettingBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flContent
    ) {
        super(bindingComponent, root, localFieldCount);
        // Set once; SettingBindingImpl passes bindings[1] here.
        this.flContent = flContent;
    }

    public static SettingBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static SettingBinding bind(View view, Object bindingComponent) {
        // The cast throws ClassCastException if another binding type comes back.
        return (SettingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_setting);
    }

    @Deprecated
    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return (SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes to the overload below, which passes a null root and false.
        return inflate(inflater, null);
    }

    @Deprecated
    public static SettingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Returns a detached view with no parent and no parent layout params.
        return (SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

}
