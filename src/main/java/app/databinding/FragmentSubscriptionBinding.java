/*
 * Holds the fragment_subscription layout's views, including a nested binding for an included
 * header. It offers the same inflate and bind factories as the other layout bindings, each
 * resolving R.layout.fragment_subscription and casting the result. The constructor's parameter
 * names do not always match the fields they fill, because several values are stored under other
 * names. Callers must therefore supply views by position, in exactly the declared order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.ObservableScrollView;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
    // views
    public final LinearLayout actionRow;
    public final LinearLayout layoutToLogin;
    public final AppCompatImageView ivNoPayment;
    public final Switch autoSwitch;
    public final ConstraintLayout cardContainer;
    public final ConstraintLayout clFreeTrialTip;
    public final RecyclerView rvSubItems;
    public final ConstraintLayout cardRow;
    public final View divider;
    public final LinearLayout btnToRestore;
    public final LinearLayout lyClose;
    public final ImageView icon;
    public final Toolbar toolbar;
    /**
     * A binding object, not a view, for the included header layout; its own fields reach the
     * header's views.
     */
    public final LayoutSubscribeTopBinding header;
    public final TextView statusText;
    public final TextView protocolText;
    public final View spacer;
    public final LinearLayout btnToSub;
    public final ObservableScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public final TextView tvNoPayment;
    public final TextView btnToLogin;


    /**
     * Renamed assignments below: versionText goes into btnToLogin, firstRow into btnToRestore,
     * secondRow into btnToSub, cardFooter into clFreeTrialTip, and arrowIcon into ivNoPayment.
     * Likewise actionRowSecond goes into layoutToLogin, footer into lyClose, recyclerView into
     * rvSubItems, titleText into tvNoPayment, and subtitleText into protocolText. Every other
     * parameter keeps its name.
     */
    public FragmentSubscriptionBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , TextView versionText
        , LinearLayout firstRow
        , LinearLayout secondRow
        , ConstraintLayout cardRow
        , ConstraintLayout cardFooter
        , Switch autoSwitch
        , View spacer
        , ImageView icon
        , AppCompatImageView arrowIcon
        , ConstraintLayout cardContainer
        , ObservableScrollView scrollView
        , LinearLayout actionRow
        , LinearLayout actionRowSecond
        , LayoutSubscribeTopBinding header
        , LinearLayout footer
        , RecyclerView recyclerView
        , Toolbar toolbar
        , ConstraintLayout rootLayout
        , TextView titleText
        , TextView subtitleText
        , TextView statusText
    ) {
        // Java requires the base constructor to run before any field is set; it records root and
        // the number of observable slots.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        // The TextView parameters share one type, so swapping two of them in a call still compiles
        // and puts the wrong view in a field.
        this.btnToLogin = versionText;
        this.btnToRestore = firstRow;
        this.btnToSub = secondRow;
        this.cardRow = cardRow;
        this.clFreeTrialTip = cardFooter;
        this.autoSwitch = autoSwitch;
        this.spacer = spacer;
        this.icon = icon;
        this.ivNoPayment = arrowIcon;
        this.cardContainer = cardContainer;
        this.scrollView = scrollView;
        this.actionRow = actionRow;
        this.layoutToLogin = actionRowSecond;
        this.header = header;
        this.lyClose = footer;
        this.rvSubItems = recyclerView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.tvNoPayment = titleText;
        this.protocolText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * Passes null as the component; the value from getDefaultComponent is not used.
     */
    public static FragmentSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static FragmentSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentSubscriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, bindingComponent);
    }

    public static FragmentSubscriptionBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSubscriptionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so attachToRoot is false and the returned root has no parent
        // layout parameters.
        return (FragmentSubscriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription, null, false, bindingComponent);
    }
    public static FragmentSubscriptionBinding bind(android.view.View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSubscriptionBinding bind(android.view.View view, Object bindingComponent) {
        // The layout id picks the binding class the base builds, so view must be the root of a
        // fragment_subscription layout.
        return (FragmentSubscriptionBinding)bind(bindingComponent, view, R.layout.fragment_subscription);
    }
}
