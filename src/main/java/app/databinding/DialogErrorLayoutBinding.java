/*
 * Declares typed fields for the views of the error dialog layout and static factories that inflate
 * or bind that layout. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_error_layout and casts the result. The overloads
 * without a component object call DataBindingUtil.getDefaultComponent, discard its result and pass
 * null instead. The constructor forwards its first three arguments to ViewDataBinding and stores
 * the seven views as given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public abstract class DialogErrorLayoutBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconView;
    public final ImageView closeIcon;
    public final TextView messageText;
    public final TextView confirmText;
    public final ConstraintLayout contentLayout;
    public final LinearLayout buttonLayout;

    /**
     * The imageId argument becomes ViewDataBinding's third constructor argument, the number of
     * observed local fields.
     */
    public DialogErrorLayoutBinding(
        Object bindingComponent,
        View root,
        int imageId,
        TextView titleText,
        ImageView iconView,
        ImageView closeIcon,
        TextView messageText,
        TextView confirmText,
        ConstraintLayout contentLayout,
        LinearLayout buttonLayout
    ) {
        super(bindingComponent, root, imageId);
        this.titleText = titleText;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.messageText = messageText;
        this.confirmText = confirmText;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
    }

    public static DialogErrorLayoutBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Null resolves to the two-argument overload that takes an Object component.
        return inflate(inflater, null);
    }

    public static DialogErrorLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static DialogErrorLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToParent false, the returned root stays detached, and layout
        // parameters declared on the root in the XML are ignored.
        return (DialogErrorLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_error_layout, null, false, bindingComponent);
    }

    @Deprecated
    public static DialogErrorLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Passing a parent with attachToParent false still lets that parent supply the root's
        // layout parameters without adding the view to it.
        return (DialogErrorLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_error_layout, parent, attachToParent, bindingComponent);
    }

    public static DialogErrorLayoutBinding bind(android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static DialogErrorLayoutBinding bind(View view, Object bindingComponent) {
        // The layout id decides which binding ViewDataBinding builds for the view, and the cast
        // assumes that id yields this type.
        return (DialogErrorLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_error_layout);
    }
}
