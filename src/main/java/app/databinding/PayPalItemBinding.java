/*
 * Binding for the sub_paypal_list_item1 layout, exposing nine widgets and one bindable PlanItem
 * held in the item field. Subclasses implement setM to take a new item, and getM reads the field
 * back. The static inflate and bind methods go through ViewDataBinding to produce the concrete
 * binding for that layout id, which is cast to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding.model.PlanItem;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public abstract class PayPalItemBinding extends ViewDataBinding {
    /**
     * Variables
     */
    @Bindable
    public PlanItem item;
    /**
     * Widgets
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;

    /**
     * The subclass passes widgets in exactly this parameter order. Swapping two same-typed
     * arguments, such as titleText and subtitleText, still compiles but binds the wrong view.
     */
    public PayPalItemBinding(Object bindingComponent, View root, int localFieldCount, 
            ConstraintLayout rootLayout, ImageView checkIcon, ConstraintLayout itemLayout, LinearLayout leftLayout, 
            LinearLayout middleLayout, LinearLayout rightLayout, TextView titleText, TextView subtitleText, 
            TextView amountText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.checkIcon = checkIcon;
        this.itemLayout = itemLayout;
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    /**
     * getM only returns what ends up in the item field, and null is accepted per the annotation.
     */
    public abstract void setM(@Nullable PlanItem item);

    @Nullable
    public PlanItem getM() {
        // Returns the field directly, so it is null until an item is set, or again after
        // setM(null).
        return item;
    }

    @NonNull
    public static PayPalItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static PayPalItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Resolves the concrete binding for sub_paypal_list_item1. With attachToRoot false, the
        // parent only lends layout parameters.
        return (PayPalItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_paypal_list_item1, root, attachToRoot, component);
    }

    @NonNull
    public static PayPalItemBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static PayPalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same layout but with no parent, so the caller must add the returned view to a container
        // itself.
        return (PayPalItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_paypal_list_item1, null, false, component);
    }

    public static PayPalItemBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static PayPalItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be a root inflated from sub_paypal_list_item1, since the binding is
        // created for that layout id.
        return (PayPalItemBinding)ViewDataBinding.bind(component, view, R.layout.sub_paypal_list_item1);
    }

}
