/*
 * Abstract binding for fragment_launcher that holds the apps RecyclerView, a SideBar, a TextView
 * named tvSideBarIndicator and a background view, all supplied by a subclass constructor. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the fragment_launcher layout id, then casts the result to this type. The overloads without
 * a component argument pass null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class LauncherFragmentBinding extends ViewDataBinding {
    public final RecyclerView rvApps;
    public final SideBar sideBar;
    public final TextView tvSideBarIndicator;
    public final View viewBg;

    public LauncherFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvApps
        , SideBar sideBar
        , TextView tvSideBarIndicator
        , View viewBg
    ) {
        // The base class reserves _localFieldCount observable slots before the view fields are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvApps = rvApps;
        this.sideBar = sideBar;
        this.tvSideBarIndicator = tvSideBarIndicator;
        this.viewBg = viewBg;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller must add getRoot()
     * itself.
     */
    public static LauncherFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static LauncherFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LauncherFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_launcher, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root aren't resolved
     * against a parent.
     */
    public static LauncherFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static LauncherFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (LauncherFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_launcher, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_launcher; no new views are created. The cast
     * fails if a binding of another type is returned.
     */
    public static LauncherFragmentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static LauncherFragmentBinding bind(View view, Object component) {
        return (LauncherFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_launcher);
    }
}
