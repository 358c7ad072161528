/*
 * Abstract binding for activity_guide that exposes two included-layout bindings, guideContent and
 * guideFooter, which a subclass supplies through the constructor. Static factories either inflate
 * activity_guide or wrap an existing view, and cast the result to this type. Each overload without
 * a component argument calls its deprecated twin with null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class GuideActivityBinding extends ViewDataBinding {
    public final LayoutGuide1Binding guideContent;
    public final LayoutGuide2Binding guideFooter;

    public GuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutGuide1Binding guideContent
        , LayoutGuide2Binding guideFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideContent = guideContent;
        this.guideFooter = guideFooter;
    }

    /**
     * root supplies layout params for the inflated view. When attachToRoot is true, the view is
     * also added to root.
     */
    public static GuideActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static GuideActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GuideActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, so the layout_ attributes on the layout's root aren't
     * resolved against a parent.
     */
    public static GuideActivityBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static GuideActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (GuideActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_guide instead of creating new views. The cast
     * throws ClassCastException if a binding of another type comes back for that view.
     */
    public static GuideActivityBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static GuideActivityBinding bind(View view, Object component) {
        return (GuideActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_guide);
    }
}
