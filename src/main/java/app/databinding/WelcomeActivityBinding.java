/*
 * Abstract binding base for R.layout.activity_welcome that holds its CoordinatorLayout and a
 * FrameLayout content container. Static inflate and bind overloads default the component to null
 * and reach ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create the concrete
 * subclass. The constructor only stores the two views that the subclass passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class WelcomeActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout flContent;

    public WelcomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout
        , FrameLayout flContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.flContent = flContent;
    }
    @NonNull
    public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The null argument resolves to inflate(LayoutInflater, Object), which inflates with no
        // parent and without attaching.
        return inflate(inflater, null);
    }

    @NonNull
    public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component to the four-argument overload.
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static WelcomeActivityBinding bind(@NonNull View v) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component to bind(View, Object).
        return bind(v, null);
    }

    @Deprecated
    @NonNull
    public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Gives the same result as the four-argument overload called with a null parent and false.
        return ViewDataBinding
            .<WelcomeActivityBinding>inflateInternal(inflater, R.layout.activity_welcome, null,false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true the root is added to parent; otherwise it is returned
        // unattached.
        return ViewDataBinding.<WelcomeActivityBinding>inflateInternal(inflater,
            R.layout.activity_welcome, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WelcomeActivityBinding bind(@NonNull View v,
        @Nullable Object bindingComponent) {
        // Resolves the binding for v against R.layout.activity_welcome.
        return androidx.databinding.ViewDataBinding.<WelcomeActivityBinding>bind(bindingComponent, v, R.layout.activity_welcome);
    }
}
