/*
 * Typed holder for the activity_subscription_success layout, exposing its single FrameLayout
 * flContent plus static factories that inflate or bind that layout through ViewDataBinding and
 * cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ActivitySubscriptionSuccessBinding extends ViewDataBinding {


    /**
     * Set once by the constructor; a concrete subclass supplies the view.
     */
    public final FrameLayout flContent;

    public ActivitySubscriptionSuccessBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flContent = flContent;
    }

    public static ActivitySubscriptionSuccessBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivitySubscriptionSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivitySubscriptionSuccessBinding bind(View view, Object bindingComponent) {
        // The cast throws ClassCastException if the binding the library returns for this layout is
        // of another type.
        return (ActivitySubscriptionSuccessBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_subscription_success);
    }

    @Deprecated
    public static ActivitySubscriptionSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate; with false, root only
        // supplies layout params.
        return (ActivitySubscriptionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_subscription_success, root, attachToRoot, bindingComponent);
    }

    public static ActivitySubscriptionSuccessBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes through the overload below with a null component.
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivitySubscriptionSuccessBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null root and false return the view detached, with no parent.
        return (ActivitySubscriptionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_subscription_success, null, false, bindingComponent);
    }

}
