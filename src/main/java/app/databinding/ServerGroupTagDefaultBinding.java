/*
 * Declares the views of a filter tag item in the server_list_item_group_tag_default layout, a
 * LinearLayout and a TextView, together with the FilterSelectModel that the item shows. A subclass
 * maps the views into the constructor and implements setM, and getM returns whatever sits in mM.
 * The static methods create the binding for that layout, or attach it to an existing view, through
 * ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.FilterSelectModel;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ServerGroupTagDefaultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tagDivider;

    /**
     * Written by the subclass's setM; it stays null until a model is set, or when null is passed.
     */
    public FilterSelectModel mM;

    @NonNull
    public final TextView tagText;

    /**
     * Both views are stored as passed, without checks. localFieldCount reserves the observed data
     * slots that the subclass uses.
     */
    public ServerGroupTagDefaultBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout tagDivider, TextView tagText) {
        super(bindingComponent, root, localFieldCount);
        this.tagDivider = tagDivider;
        this.tagText = tagText;
    }

    /**
     * getM only sees the model if the implementation stores it in mM. Callers may pass null.
     */
    public abstract void setM(@Nullable FilterSelectModel m);

    @Nullable
    public FilterSelectModel getM() {
        return mM;
    }

    @NonNull
    public static ServerGroupTagDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The default component's value is not kept; a null component is forwarded.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ServerGroupTagDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must add the returned view.
        return inflate(inflater, null);
    }

    @NonNull
    public static ServerGroupTagDefaultBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ServerGroupTagDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding made for this layout does not extend
        // this class.
        return (ServerGroupTagDefaultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.server_list_item_group_tag_default, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ServerGroupTagDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ServerGroupTagDefaultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.server_list_item_group_tag_default, null, false, component);
    }

    @Deprecated
    public static ServerGroupTagDefaultBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a server_list_item_group_tag_default layout for the cast to
        // succeed.
        return (ServerGroupTagDefaultBinding) ViewDataBinding.bind(component, view, R.layout.server_list_item_group_tag_default);
    }
}
