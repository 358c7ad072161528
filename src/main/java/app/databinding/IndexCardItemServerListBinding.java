/*
 * Holds typed references to a server-list card's root ConstraintLayout, two ImageViews and a name
 * TextView, plus a ServerInfoCard model slot, and offers static factories for the
 * index_card_item_server_list layout. Callers inflate or bind through the non-deprecated
 * factories, which pass a null component on to deprecated overloads that call ViewDataBinding. The
 * model is read through getM and written through setM, whose body a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class IndexCardItemServerListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Public and non-final, so it starts null and holds whatever was last assigned, whether
     * through setM or directly.
     */
    public app.model.ServerInfoCard model;

    /**
     * Stores the four views handed in by a subclass; only the model is left unset here.
     */
    public IndexCardItemServerListBinding(Object _bindingComponent , View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView ivIcon, android.widget.ImageView ivArrow, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.ivArrow = ivArrow;
        this.tvName = tvName;
        }
    /**
     * Abstract: each subclass decides how a new model is kept and pushed into the views.
     */
    public abstract void setM(@Nullable app.model.ServerInfoCard Model);
    @Nullable
    public app.model.ServerInfoCard getM() {
        return model;
    }

    public static IndexCardItemServerListBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
     }

    @Deprecated
    public static IndexCardItemServerListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
       return (IndexCardItemServerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_server_list, root, attachToRoot, component);
    }

    public static IndexCardItemServerListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static IndexCardItemServerListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (IndexCardItemServerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_server_list, null, false, component);
    }


    public static IndexCardItemServerListBinding bind(@NonNull android.view.View view) {
       DataBindingUtil.getDefaultComponent();
       return bind(view, null);
     }

    @Deprecated
    public static IndexCardItemServerListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
      return (IndexCardItemServerListBinding)bind(component, view, xyz.security.vpn.android.metro.R.layout.index_card_item_server_list);
     }

}
