/*
 * Declares the binding for server_list_item_group_tag_select: a ConstraintLayout root, one
 * TextView for a tag name, and a FilterItemWrapper model field. setM is abstract.
 * ServerListItemGroupTagSelectBindingImpl implements it by storing the model and scheduling a
 * rebind that writes the model's name into tagNameText. getM returns whatever setM stored last,
 * and null before any call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.FilterItemWrapper;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ServerListItemGroupTagSelectBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tagNameText;

    /**
     * Written by setM, and read by getM and by the executeBindings of
     * ServerListItemGroupTagSelectBindingImpl. It is null until a model is set, and setting null
     * is allowed.
     */
    public FilterItemWrapper model;
    public ServerListItemGroupTagSelectBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , TextView tagNameText
){
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tagNameText = tagNameText;
    }
    /**
     * Implementations must store the model and request a rebind; setting the field alone would
     * leave the view unchanged.
     */
    public abstract void setM(@Nullable FilterItemWrapper Model);

    @NonNull
    public static ServerListItemGroupTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }   
    @Deprecated
    @NonNull
    public static ServerListItemGroupTagSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.server_list_item_group_tag_select
            , null, false, bindingComponent);
    }
    @NonNull
    public static ServerListItemGroupTagSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }   
    @Deprecated
    @NonNull
    public static ServerListItemGroupTagSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.server_list_item_group_tag_select
            , root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServerListItemGroupTagSelectBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }   
    @Deprecated
    @NonNull
    public static ServerListItemGroupTagSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view comes from this layout, which the layout id passed to
        // bind checks first.
        return (ServerListItemGroupTagSelectBinding)bind(bindingComponent, view, R.layout.server_list_item_group_tag_select);
    }
    @Nullable
    public FilterItemWrapper getM() {
        return model;
    }
}
