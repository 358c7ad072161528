/*
 * Holds the views of the fragment_sub_html layout as public final fields and offers static
 * factories that either inflate that layout or attach to an existing view. Each non-deprecated
 * factory passes null as the component to its deprecated overload. That overload calls
 * inflateInternal or bind with R.layout.fragment_sub_html and casts the result to this type. The
 * concrete subclass for the layout decides which array slot fills each constructor parameter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentSubHtmlBinding extends ViewDataBinding {
    // views
    public final FrameLayout flWebView;
    public final LinearLayout layoutError;
    public final LinearLayout layoutLoading;
    public final ProgressBar progressBar;
    public final TextView btnToContactUs;
    public final TextView btnToReLoad;
    public final TextView tipsText;
    public final TextView urlText;


    /**
     * The parameter order is not the field order; for example, btnToContactUs comes before
     * btnToReLoad. Callers must follow this exact order, because the TextView arguments all share
     * one type and a swap still compiles.
     */
    public FragmentSubHtmlBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnToContactUs
        , TextView btnToReLoad
        , FrameLayout flWebView
        , LinearLayout layoutError
        , LinearLayout layoutLoading
        , ProgressBar progressBar
        , TextView tipsText
        , TextView urlText
    ) {
        // localFieldCount tells the base class how many observable slots the subclass registers;
        // WebErrorBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnToReLoad = btnToReLoad;
        this.btnToContactUs = btnToContactUs;
        this.flWebView = flWebView;
        this.layoutError = layoutError;
        this.layoutLoading = layoutLoading;
        this.progressBar = progressBar;
        this.tipsText = tipsText;
        this.urlText = urlText;
    }

    /**
     * The value from getDefaultComponent is discarded; null is what reaches inflateInternal as the
     * component.
     */
    public static FragmentSubHtmlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static FragmentSubHtmlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot is forwarded unchanged. With true the inflated view is added to root; with
        // false, root only supplies layout parameters.
        return (FragmentSubHtmlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_html, root, attachToRoot, bindingComponent);
    }

    public static FragmentSubHtmlBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSubHtmlBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the inflated layout gets no parent layout parameters and is not attached
        // anywhere.
        return (FragmentSubHtmlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_html, null, false, bindingComponent);
    }
    public static FragmentSubHtmlBinding bind(android.view.View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSubHtmlBinding bind(android.view.View view, Object bindingComponent) {
        // The layout id tells the base class which binding class to build, so view must be the
        // root of a fragment_sub_html layout.
        return (FragmentSubHtmlBinding)bind(bindingComponent, view, R.layout.fragment_sub_html);
    }
}
