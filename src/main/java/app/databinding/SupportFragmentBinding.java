/*
 * Holds the root ConstraintLayout of the fragment_support layout together with two nested
 * bindings, header and content, and provides factories for inflating or binding that layout. The
 * non-deprecated factories forward a null component to deprecated overloads, which call
 * ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class SupportFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A SupportContentBinding object rather than a view, giving access to the views of a nested
     * layout.
     */
    @NonNull
    public final SupportContentBinding header;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Despite the name, this holds a SupportFooterBinding.
     */
    @NonNull
    public final SupportFooterBinding content;

    /**
     * A subclass supplies both nested bindings and the root layout, which are stored as given.
     */
    public SupportFragmentBinding(Object _bindingComponent , View _root, int _localFieldCount, SupportContentBinding header, androidx.constraintlayout.widget.ConstraintLayout rootLayout, SupportFooterBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.rootLayout = rootLayout;
        this.content = content;
        }

    public static SupportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
     }

    @Deprecated
    public static SupportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
       return (SupportFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
    }

    public static SupportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static SupportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (SupportFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support, null, false, component);
    }


    public static SupportFragmentBinding bind(@NonNull android.view.View view) {
       DataBindingUtil.getDefaultComponent();
       return bind(view, null);
     }

    @Deprecated
    public static SupportFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
      return (SupportFragmentBinding)bind(component, view, xyz.security.vpn.android.metro.R.layout.fragment_support);
     }

}
