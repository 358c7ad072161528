/*
 * Gives typed access to the single FrameLayout container of the activity_personal layout. Static
 * methods either inflate that layout or bind an existing view of it, and each ends in a
 * ViewDataBinding call keyed by that layout whose result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class PersonalBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout personalContainer;

    public PersonalBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout personalContainer) {
        super(bindingComponent, root, localFieldCount);
        // Stored as passed by the subclass, with no null check.
        this.personalContainer = personalContainer;
    }

    @NonNull
    public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The default component's value is not kept; a null component is forwarded.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static PersonalBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy.
        return inflate(inflater, null);
    }

    @NonNull
    public static PersonalBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the binding made for activity_personal does
        // not extend this class.
        return (PersonalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PersonalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal, null, false, component);
    }

    @Deprecated
    public static PersonalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_personal, or the cast cannot succeed.
        return (PersonalBinding) ViewDataBinding.bind(component, view, R.layout.activity_personal);
    }
}
