/*
 * Abstract binding base for the countdown-timer layout that holds the layout's views as final
 * fields and offers static inflate and bind entry points. The short overloads pass a null
 * component down, and each chain ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_countdown_timer, which produce the concrete subclass instance. The
 * constructor only stores the views that this subclass passes in its own parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ObservableScrollView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class CountdownTimerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSub;

    @NonNull
    public final LinearLayout clTimerContainer;

    @NonNull
    public final ConstraintLayout clTimer;

    /**
     * A nested binding for an included layout rather than a plain view; the subclass builds it by
     * calling bind on the included root, or passes null when that slot is empty.
     */
    @NonNull
    public final LayoutCountdownTimerByTextBinding layoutTimerInclude;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutContentScroll;

    @NonNull
    public final ObservableScrollView scrollView;

    @NonNull
    public final TextView tvMonthPrice;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final TextView tvOtherSub;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final AppCompatImageView ivSubImg;
    @NonNull
    public final AppCompatImageView ivText;

    /**
     * Parameter order differs from field order, and callers pass views positionally, so two
     * adjacent TextView parameters such as tvDiscount and tvPercent can be swapped without a
     * compile error.
     */
    public CountdownTimerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clTimerContainer, ConstraintLayout clTimer, LayoutCountdownTimerByTextBinding layoutTimerInclude, LinearLayout layoutContent, AppCompatImageView ivText, AppCompatImageView ivSubImg, ConstraintLayout layoutContentScroll, ObservableScrollView scrollView, TextView tvDiscount, TextView tvPercent, TextView tvOff, TextView tvOtherSub, TextView tvMonthPrice, TextView tvTotalPrice, TextView tvProtocol, TextView tvSub) {
        // The superclass receives the component, the root and the count of observed local fields
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTimerContainer = clTimerContainer;
        this.clTimer = clTimer;
        this.layoutTimerInclude = layoutTimerInclude;
        this.layoutContent = layoutContent;
        this.ivText = ivText;
        this.ivSubImg = ivSubImg;
        this.layoutContentScroll = layoutContentScroll;
        this.scrollView = scrollView;
        this.tvDiscount = tvDiscount;
        this.tvPercent = tvPercent;
        this.tvOff = tvOff;
        this.tvOtherSub = tvOtherSub;
        this.tvMonthPrice = tvMonthPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.tvProtocol = tvProtocol;
        this.tvSub = tvSub;
    }

    @NonNull
    public static CountdownTimerFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The null argument resolves to the two-argument overload that takes an Object component,
        // which inflates with no parent and without attaching.
        return inflate(inflater, null);
    }

    @NonNull
    public static CountdownTimerFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup view,
        final boolean needAttachParent) {
        DataBindingUtil.getDefaultComponent();
        // Passing null as the component means the four-argument overload uses no explicit binding
        // component.
        return inflate(inflater, view, needAttachParent, null);
    }

    @NonNull
    public static CountdownTimerFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to bind(View, Object) with a null component, which resolves the binding
        // against R.layout.fragment_countdown_timer.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static CountdownTimerFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @SuppressWarnings("NullableProblems") @Nullable final ViewGroup view,
        final boolean needAttachParent,
        @Nullable final Object component) {
        // When needAttachParent is true the inflated root is added to view; with false it comes
        // back unattached.
        return ViewDataBinding.<CountdownTimerFragmentBinding>inflateInternal(inflater, R.layout.fragment_countdown_timer, view, needAttachParent, component);
    }

    @Deprecated
    @NonNull
    public static CountdownTimerFragmentBinding bind(@NonNull final View view,
        @SuppressWarnings("NullableProblems") @Nullable final Object component) {
        // Calls the inherited static ViewDataBinding.bind, which picks the binding class from the
        // layout ID.
        return bind(component, view, R.layout.fragment_countdown_timer);
    }

    @Deprecated
    @NonNull
    public static CountdownTimerFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        // Uses no parent and false for attaching, the same path that inflate(inflater) reaches.
        return inflate(inflater, null, false, component);
    }
}
