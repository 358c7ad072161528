/*
 * Holds typed references to the views of the activity_countdown_timer layout and produces the
 * binding either by inflating that layout or by attaching to a view that is already inflated. The
 * inflate and bind overloads that take no component call DataBindingUtil.getDefaultComponent, drop
 * its result, and forward a null component to the deprecated overloads. Those overloads pass the
 * fixed layout id to ViewDataBinding's inflateInternal or bind. A concrete subclass supplies the
 * view instances through the constructor, which stores each one in a final field, so the
 * references never change for the life of the binding. includedTimer holds a
 * LayoutCountdownTimerByTextBinding, not a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityCountdownTimerBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout timerLayout;

    @NonNull
    public final LayoutCountdownTimerByTextBinding includedTimer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ObservableScrollView scrollView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView footerText;

    /**
     * Subclasses must pass the views in exactly this parameter order, because nothing checks types
     * past the declared ones. localFieldCount sizes ViewDataBinding's table of observed fields,
     * one slot for each observable source the layout reads.
     */
    public ActivityCountdownTimerBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , LinearLayout contentLayout
        , ConstraintLayout timerLayout
        , LayoutCountdownTimerByTextBinding includedTimer
        , LinearLayout bottomLayout
        , ImageView logoImage
        , AppCompatImageView backButton
        , AppCompatImageView closeButton
        , ConstraintLayout rootLayout
        , ObservableScrollView scrollView
        , LinearLayout actionLayout
        , TextView titleText
        , TextView hourText
        , TextView minuteText
        , TextView secondText
        , TextView dayText
        , TextView labelText
        , TextView tipText
        , TextView footerText
){
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.timerLayout = timerLayout;
        this.includedTimer = includedTimer;
        this.bottomLayout = bottomLayout;
        this.logoImage = logoImage;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.secondText = secondText;
        this.dayText = dayText;
        this.labelText = labelText;
        this.tipText = tipText;
        this.footerText = footerText;
    }
    @NonNull
    public static ActivityCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component, so this path and the deprecated overload below end in the same
        // inflateInternal call.
        return inflate(inflater, null);
    }   
    @Deprecated
    @NonNull
    public static ActivityCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the inflated root gets no layout params from a container and is not
        // attached, so the caller must add binding.getRoot() itself.
        return inflateInternal(inflater, R.layout.activity_countdown_timer
            , null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }   
    @Deprecated
    @NonNull
    public static ActivityCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies the layout params for the inflated root, and when attachToRoot is true the
        // inflated tree is also added to root.
        return inflateInternal(inflater, R.layout.activity_countdown_timer
            , root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCountdownTimerBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // view must be the root of an inflated activity_countdown_timer layout, because
        // ViewDataBinding.bind checks the view's layout tag against this layout id and rejects a
        // view from any other layout.
        return bind(view, null);
    }   
    @Deprecated
    @NonNull
    public static ActivityCountdownTimerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds as long as this layout id maps to a subclass of this type.
        return (ActivityCountdownTimerBinding)bind(bindingComponent, view, R.layout.activity_countdown_timer);
    }
}
