/*
 * Holds typed references to the sixteen views of a subscription-success screen, from the toolbar
 * and back button to order, price and notice texts, a TicketView and a Guideline, and provides
 * factories for the fragment_subscription_success layout. A subclass finds the views and passes
 * them to the constructor; callers reach it through the non-deprecated static factories, which
 * pass a null component to deprecated overloads that call ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class SubscriptionSuccessBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clToolbar;
    /**
     * A ConstraintLayout Guideline, used only as a positioning reference for other views in the
     * layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView ivNavBack;
    @NonNull
    public final android.widget.ImageView ivSubSuccess;
    @NonNull
    public final android.widget.RelativeLayout layoutChange;
    @NonNull
    public final ConstraintLayout layoutTick;
    /**
     * Custom TicketView from the app's widget package; it is held here like any other view.
     */
    @NonNull
    public final com.beldera.security.vpn.widget.ticket.TicketView ticketView;
    @NonNull
    public final android.widget.TextView tvChangeTime;
    @NonNull
    public final android.widget.TextView tvHomeTitle;
    @NonNull
    public final android.widget.TextView tvNotice;
    @NonNull
    public final android.widget.TextView tvOrderTime;
    @NonNull
    public final android.widget.TextView tvOrderTitle;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSubDateTips;
    @NonNull
    public final android.widget.TextView tvSubTips;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The sixteen parameters must arrive in exactly this order, because each is copied into the
     * field of the same name.
     */
    public SubscriptionSuccessBinding(Object _bindingComponent , View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clToolbar, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView ivNavBack, android.widget.ImageView ivSubSuccess, android.widget.RelativeLayout layoutChange, ConstraintLayout layoutTick, com.beldera.security.vpn.widget.ticket.TicketView ticketView, android.widget.TextView tvChangeTime, android.widget.TextView tvHomeTitle, android.widget.TextView tvNotice, android.widget.TextView tvOrderTime, android.widget.TextView tvOrderTitle, android.widget.TextView tvPrice, android.widget.TextView tvSubDateTips, android.widget.TextView tvSubTips, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clToolbar = clToolbar;
        this.guideline = guideline;
        this.ivNavBack = ivNavBack;
        this.ivSubSuccess = ivSubSuccess;
        this.layoutChange = layoutChange;
        this.layoutTick = layoutTick;
        this.ticketView = ticketView;
        this.tvChangeTime = tvChangeTime;
        this.tvHomeTitle = tvHomeTitle;
        this.tvNotice = tvNotice;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderTitle = tvOrderTitle;
        this.tvPrice = tvPrice;
        this.tvSubDateTips = tvSubDateTips;
        this.tvSubTips = tvSubTips;
        this.tvTitle = tvTitle;
        }

    public static SubscriptionSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
     }

    @Deprecated
    public static SubscriptionSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
       return (SubscriptionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_success, root, attachToRoot, component);
    }

    public static SubscriptionSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the two-argument overload with a null component, so the layout is inflated
        // detached.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static SubscriptionSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must attach the returned root view.
        return (SubscriptionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_success, null, false, component);
    }


    public static SubscriptionSuccessBinding bind(@NonNull android.view.View view) {
       DataBindingUtil.getDefaultComponent();
       return bind(view, null);
     }

    @Deprecated
    public static SubscriptionSuccessBinding bind(@NonNull android.view.View view, @Nullable Object component) {
      return (SubscriptionSuccessBinding)bind(component, view, xyz.security.vpn.android.metro.R.layout.fragment_subscription_success);
     }

}
