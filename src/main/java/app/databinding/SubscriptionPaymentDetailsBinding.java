/*
 * Holds typed references to a payment-details screen's retry TextView, empty-state LinearLayout,
 * PageRefreshLayout and RecyclerView, and supplies factories for the
 * fragment_subscription_payment_details layout. Each non-deprecated factory forwards with a null
 * component to a deprecated overload that calls into ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class SubscriptionPaymentDetailsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView emptyTry;
    @NonNull
    public final android.widget.LinearLayout layoutEmpty;
    /**
     * The PageRefreshLayout from com.drake.brv that holds the payment list; it is only stored here
     * and not configured.
     */
    @NonNull
    public final com.drake.brv.PageRefreshLayout page;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPaymentList;

    /**
     * Stores the four views given by a subclass in declaration order: retry text, empty layout,
     * refresh layout, list.
     */
    public SubscriptionPaymentDetailsBinding(Object _bindingComponent , View _root, int _localFieldCount, android.widget.TextView emptyTry, android.widget.LinearLayout layoutEmpty, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rvPaymentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTry = emptyTry;
        this.layoutEmpty = layoutEmpty;
        this.page = page;
        this.rvPaymentList = rvPaymentList;
        }

    public static SubscriptionPaymentDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
     }

    @Deprecated
    public static SubscriptionPaymentDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
       return (SubscriptionPaymentDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_payment_details, root, attachToRoot, component);
    }

    public static SubscriptionPaymentDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as calling the two-argument overload with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static SubscriptionPaymentDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (SubscriptionPaymentDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_payment_details, null, false, component);
    }


    public static SubscriptionPaymentDetailsBinding bind(@NonNull android.view.View view) {
       DataBindingUtil.getDefaultComponent();
       return bind(view, null);
     }

    @Deprecated
    public static SubscriptionPaymentDetailsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
      return (SubscriptionPaymentDetailsBinding)bind(component, view, xyz.security.vpn.android.metro.R.layout.fragment_subscription_payment_details);
     }

}
