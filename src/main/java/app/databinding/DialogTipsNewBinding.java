/*
 * Holds typed references to five widgets of the dialog_tips_new layout and offers static factories
 * that either inflate that layout or attach to an already inflated view. Each factory ends in a
 * ViewDataBinding call that builds the concrete binding for that layout id, and the result is cast
 * to this type. The non-deprecated overloads pass a null component to their deprecated twins.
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

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public abstract class DialogTipsNewBinding extends ViewDataBinding {

    /**
     * Widgets
     */
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final LinearLayout buttonLayout;


    /**
     * A concrete subclass calls this after it has located each widget. localFieldCount tells the
     * base class how many observable slots to track.
     */
    public DialogTipsNewBinding(Object bindingComponent, View root, int localFieldCount, 
            TextView confirmText, TextView cancelText, TextView messageText, ConstraintLayout dialogLayout, 
            LinearLayout buttonLayout) {
        super(bindingComponent, root, localFieldCount);
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.messageText = messageText;
        this.dialogLayout = dialogLayout;
        this.buttonLayout = buttonLayout;
    }


    @NonNull
    public static DialogTipsNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static DialogTipsNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return (DialogTipsNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tips_new, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTipsNewBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static DialogTipsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view gets no layout parameters from a container
        // and is not attached anywhere.
        return (DialogTipsNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tips_new, null, false, component);
    }

    public static DialogTipsNewBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static DialogTipsNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_tips_new tree, because the base call builds the
        // binding for that layout id.
        return (DialogTipsNewBinding)ViewDataBinding.bind(component, view, R.layout.dialog_tips_new);
    }

}
