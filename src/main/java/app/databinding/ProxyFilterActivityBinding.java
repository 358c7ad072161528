/*
 * Abstract binding for activity_proxy_filter that exposes a CoordinatorLayout and a FrameLayout
 * content container, which a subclass hands in through the constructor. Static inflate and bind
 * overloads load or wrap activity_proxy_filter and cast the result to this type. The overloads
 * without a component argument delegate to their deprecated twins with null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ProxyFilterActivityBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorRoot;
    public final FrameLayout flContent;

    public ProxyFilterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorRoot
        , FrameLayout flContent
    ) {
        // localFieldCount tells the base class how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorRoot = coordinatorRoot;
        this.flContent = flContent;
    }

    /**
     * root supplies layout params for the inflated view. When attachToRoot is true, the view is
     * also added to it.
     */
    public static ProxyFilterActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static ProxyFilterActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProxyFilterActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_proxy_filter, root, attachToRoot, component);
    }
    public static ProxyFilterActivityBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Works like the two-argument inflate but with no parent: nothing is attached, and the root's
     * layout_ attributes aren't resolved against a parent.
     */
    @Deprecated
    public static ProxyFilterActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (ProxyFilterActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_proxy_filter, null, false, component);
    }

    public static ProxyFilterActivityBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * The component goes straight to ViewDataBinding.bind. The cast fails if a binding of another
     * type is returned for the view.
     */
    @Deprecated
    public static ProxyFilterActivityBinding bind(View view, Object component) {
        return (ProxyFilterActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_proxy_filter);
    }
}
