/*
 * Base binding for the sub_payment_detail_list_item_new row, declaring fourteen widgets and the
 * bindable OrderItem field that PaymentDetailItemBindingImpl fills from an order. The subclass
 * implements setM, which stores the item, registers for its changes and requests a rebind, while
 * getM returns the stored field. Static inflate and bind overloads resolve the concrete binding
 * for the layout id through ViewDataBinding.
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

import app.binding.model.OrderItem;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public abstract class SubPaymentDetailListItemNewBinding extends ViewDataBinding {
    /**
     * Variables
     */
    @Bindable
    public OrderItem item;
    /**
     * Widgets
     */
    @NonNull
    public final ImageView subIcon;
    @NonNull
    public final ConstraintLayout layoutTick;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView orderDataText;
    @NonNull
    public final TextView orderExpText;
    @NonNull
    public final TextView orderNoText;
    /**
     * channelIcon and the six text views from expText to priceText are the ones
     * PaymentDetailItemBindingImpl writes order data into. The other widgets are only exposed.
     */
    @NonNull
    public final ImageView channelIcon;
    @NonNull
    public final TextView expText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderStatusText;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View colorView;

    /**
     * PaymentDetailItemBindingImpl passes views in this exact order, with localFieldCount 1 as its
     * one observed slot for the item. Because there are many TextView parameters, a misordered
     * call still compiles.
     */
    public SubPaymentDetailListItemNewBinding(Object bindingComponent, View root, int localFieldCount, 
            ImageView subIcon, ConstraintLayout layoutTick, LinearLayout titleLayout, TextView orderDataText, 
            TextView orderExpText, TextView orderNoText, ImageView channelIcon, TextView expText, 
            TextView titleText, TextView orderIdText, TextView orderStatusText, TextView startText, 
            TextView priceText, View colorView) {
        super(bindingComponent, root, localFieldCount);
        this.subIcon = subIcon;
        this.layoutTick = layoutTick;
        this.titleLayout = titleLayout;
        this.orderDataText = orderDataText;
        this.orderExpText = orderExpText;
        this.orderNoText = orderNoText;
        this.channelIcon = channelIcon;
        this.expText = expText;
        this.titleText = titleText;
        this.orderIdText = orderIdText;
        this.orderStatusText = orderStatusText;
        this.startText = startText;
        this.priceText = priceText;
        this.colorView = colorView;
    }

    /**
     * The shown implementation also calls updateRegistration, so changes on an observable item
     * reach onFieldChange. Passing null clears that registration.
     */
    public abstract void setM(@Nullable OrderItem item);

    @Nullable
    public OrderItem getM() {
        // Stays null until setM stores an item.
        return item;
    }

    @NonNull
    public static SubPaymentDetailListItemNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static SubPaymentDetailListItemNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the row stays
        // detached.
        return (SubPaymentDetailListItemNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_payment_detail_list_item_new, root, attachToRoot, component);
    }

    @NonNull
    public static SubPaymentDetailListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static SubPaymentDetailListItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row gets no layout parameters from a container.
        return (SubPaymentDetailListItemNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_payment_detail_list_item_new, null, false, component);
    }

    public static SubPaymentDetailListItemNewBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static SubPaymentDetailListItemNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a root of this layout, since the binding is built for its layout id.
        return (SubPaymentDetailListItemNewBinding)ViewDataBinding.bind(component, view, R.layout.sub_payment_detail_list_item_new);
    }

}
