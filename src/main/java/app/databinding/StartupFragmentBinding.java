/*
 * Binding for the fragment_startup layout that holds a logo image, a background image and a
 * version text view, with no bindable variables. Its static inflate and bind methods all reach
 * ViewDataBinding, which creates the concrete binding for that layout id, and the result is cast
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public abstract class StartupFragmentBinding extends ViewDataBinding {

    /**
     * Widgets
     */
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView versionText;


    /**
     * The subclass passes the three views in this order. logoImage and backgroundImage share a
     * type, so swapping them compiles but binds the wrong view.
     */
    public StartupFragmentBinding(Object bindingComponent, View root, int localFieldCount, 
            ImageView logoImage, ImageView backgroundImage, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.versionText = versionText;
    }


    @NonNull
    public static StartupFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static StartupFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root, while false uses root only for layout
        // parameters.
        return (StartupFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_startup, root, attachToRoot, component);
    }

    @NonNull
    public static StartupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static StartupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is left unattached and without container layout
        // parameters.
        return (StartupFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_startup, null, false, component);
    }

    public static StartupFragmentBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static StartupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a fragment_startup root, because the binding is built for that layout
        // id.
        return (StartupFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_startup);
    }

}
