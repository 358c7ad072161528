/*
 * Gives typed access to the eight views of the dialog_error_layout_new layout, among them a
 * ShapeBlurView and the dialog's text and container views. A subclass passes the views it has
 * found to the constructor. The constructor first sets up ViewDataBinding with the root and the
 * count of observed fields, then stores each view in a final field. The public inflate and bind
 * methods forward with a null component to deprecated overloads that name the layout id. Each path
 * therefore ends in ViewDataBinding's inflateInternal or bind for this single layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class DialogErrorLayoutNewBinding extends ViewDataBinding {
    @NonNull
    public final ShapeBlurView blurView;

    @NonNull
    public final TextView dialogBtnTvOk;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The parameter order is the contract a subclass must follow. Swapping two TextView arguments
     * would compile but leave messageText and actionText, for example, pointing at each other's
     * views.
     */
    public DialogErrorLayoutNewBinding(Object bindingComponent, View root, int localFieldCount
        , ShapeBlurView blurView
        , TextView dialogBtnTvOk
        , TextView messageText
        , TextView actionText
        , ConstraintLayout rootLayout
        , LinearLayout contentLayout
        , View dividerView
        , LinearLayout footerLayout
){
        super(bindingComponent, root, localFieldCount);
        this.blurView = blurView;
        this.dialogBtnTvOk = dialogBtnTvOk;
        this.messageText = messageText;
        this.actionText = actionText;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
    }
    @NonNull
    public static DialogErrorLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }   
    @Deprecated
    @NonNull
    public static DialogErrorLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the dialog's root is neither attached nor given layout
        // params from a container.
        return inflateInternal(inflater, R.layout.dialog_error_layout_new
            , null, false, bindingComponent);
    }
    @NonNull
    public static DialogErrorLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }   
    @Deprecated
    @NonNull
    public static DialogErrorLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is non-null it supplies the layout params for the inflated root, and
        // attachToRoot decides whether the tree is also added to it.
        return inflateInternal(inflater, R.layout.dialog_error_layout_new
            , root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogErrorLayoutNewBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }   
    @Deprecated
    @NonNull
    public static DialogErrorLayoutNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The generic result is typed by the declared return type, so a binding from a different
        // layout would fail here instead of at a later field access.
        return bind(bindingComponent, view, R.layout.dialog_error_layout_new);
    }
}
