/*
 * Binds the fragment_language layout and exposes its RecyclerView as languageRv. Each static
 * factory either inflates that layout or binds an existing view through ViewDataBinding, then
 * casts the result to this type. The shorter overloads add the default binding component and
 * forward to the deprecated ones that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

public abstract class LanguageFragmentBinding extends ViewDataBinding {

    public final RecyclerView languageRv;

    /**
     * Keeps the RecyclerView found in the layout; the other three arguments go unchanged to
     * ViewDataBinding.
     */
    public LanguageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView languageRv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageRv = languageRv;
    }
    /**
     * Passes the default component; the two-argument overload takes one explicitly.
     */
    public static LanguageFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LanguageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LanguageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LanguageFragmentBinding bind(View view, Object bindingComponent) {
        return (LanguageFragmentBinding)ViewDataBinding.bind(bindingComponent, view, xyz.security.vpn.android.metro.R.layout.fragment_language);
    }
    @Deprecated
    public static LanguageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_language into root when attachToRoot is true; otherwise root only
        // supplies layout parameters, as with LayoutInflater.
        return (LanguageFragmentBinding)ViewDataBinding.inflateInternal(inflater, xyz.security.vpn.android.metro.R.layout.fragment_language, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static LanguageFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated view comes back unattached.
        return (LanguageFragmentBinding)ViewDataBinding.inflateInternal(inflater, xyz.security.vpn.android.metro.R.layout.fragment_language, null, false, bindingComponent);
    }
}
