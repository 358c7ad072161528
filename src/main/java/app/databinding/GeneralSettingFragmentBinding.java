/*
 * Abstract binding base for R.layout.fragment_setting_general that holds two ConstraintLayout
 * rows, a title, a content RelativeLayout, and a switch with its container. The constructor only
 * stores the views that the concrete subclass passes positionally. Static inflate and bind
 * overloads pass a null component down to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which build the subclass instance for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class GeneralSettingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLanguage;

    @NonNull
    public final ConstraintLayout clNetworkSettings;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout layoutContent;

    /**
     * This is the platform android.widget.Switch type, so any caller must use that class's API.
     */
    @NonNull
    public final Switch swSwitch;

    @NonNull
    public final LinearLayout layoutSwitch;

    /**
     * clLanguage and clNetworkSettings are adjacent ConstraintLayout parameters. Swapping them still
     * compiles but binds the wrong views.
     */
    public GeneralSettingFragmentBinding(Object _bindingComponent, View _root
        , int _localFieldCount
        , ConstraintLayout clLanguage
        , ConstraintLayout clNetworkSettings
        , TextView tvTitle
        , RelativeLayout layoutContent
        , Switch swSwitch
        , LinearLayout layoutSwitch
    ) {
        // Receives the subclass's local field count; the view fields are assigned only after this
        // call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.clLanguage = clLanguage;
        this.clNetworkSettings = clNetworkSettings;
        this.tvTitle = tvTitle;
        this.layoutContent = layoutContent;
        this.swSwitch = swSwitch;
        this.layoutSwitch = layoutSwitch;
    }

    @NonNull
    public static GeneralSettingFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The null argument selects inflate(LayoutInflater, Object), which inflates with no parent
        // and without attaching.
        return inflate(inflater, null);
    }

    @NonNull
    public static GeneralSettingFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup view,
        final boolean needAttachParent) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component to the deprecated four-argument overload.
        return inflate(inflater, view, needAttachParent, null);
    }

    @NonNull
    public static GeneralSettingFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component to bind(View, Object).
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static GeneralSettingFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @SuppressWarnings("NullableProblems") @Nullable final ViewGroup view,
        final boolean needAttachParent,
        @Nullable final Object component) {
        // Inflates fragment_setting_general; with needAttachParent false the root is not added to
        // view.
        return ViewDataBinding.<GeneralSettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting_general, view, needAttachParent, component);
    }

    @Deprecated
    @NonNull
    public static GeneralSettingFragmentBinding bind(@NonNull final View view,
        @SuppressWarnings("NullableProblems") @Nullable final Object component) {
        // Looks up the binding for the view, keyed by the layout ID.
        return bind(component, view, R.layout.fragment_setting_general);
    }

    @Deprecated
    @NonNull
    public static GeneralSettingFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        // Uses no parent and false, so the result is never attached.
        return inflate(inflater, null, false, component);
    }
}
