/*
 * Declares typed view fields and a bindable OrderItem for a payment-detail list item, and leaves
 * setM to a subclass such as TicketOrderItemBinding. The static inflate and bind methods go
 * through ViewDataBinding with one layout id, so the library's mapper creates the concrete binding
 * for that layout. The non-deprecated overloads pass a null component on to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ticket.TicketView;

import app.binding.model.OrderItem;

import xyz.security.vpn.android.metro.R;

public abstract class PaymentDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    /**
     * Written by the subclass's setM and read by getM and by the subclass's binding pass; it stays
     * null until a model is set.
     */
    @Bindable
    public OrderItem data;
    @NonNull
    public final ImageView subIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TicketView ticketView;
    @NonNull
    public final TextView tvSubChannel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final View viewColor;

    /**
     * The parameter named root is stored as rootLayout, a view inside the layout; it is not _root,
     * the binding's own root view, which goes to the superclass. _localFieldCount sizes the base
     * class's table of observed objects.
     */
    public PaymentDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Guideline guideline, ImageView subIcon, ConstraintLayout root,
                                    TicketView ticketView, TextView tvSubChannel, TextView tvTitle,
                                    TextView tvOrderId, TextView tvOrderStatus, TextView tvStart,
                                    TextView tvPrice, View viewColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.subIcon = subIcon;
        this.rootLayout = root;
        this.ticketView = ticketView;
        this.tvSubChannel = tvSubChannel;
        this.tvTitle = tvTitle;
        this.tvOrderId = tvOrderId;
        this.tvOrderStatus = tvOrderStatus;
        this.tvStart = tvStart;
        this.tvPrice = tvPrice;
        this.viewColor = viewColor;
    }

    /**
     * In TicketOrderItemBinding this stores the item in data, registers it for changes and
     * schedules a rebind.
     */
    public abstract void setM(@Nullable OrderItem data);

    @Nullable
    public OrderItem getM() {
        return data;
    }

    @NonNull
    public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and its result discarded; the null passed on is what
        // reaches inflateInternal.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // inflate(inflater, null) resolves to the two-argument (inflater, component) overload, so
        // the view is inflated with no parent and is not attached.
        return inflate(inflater, null);
    }

    @NonNull
    public static PaymentDetailItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to bind(view, component) with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true and root is non-null, the inflated
        // layout is added to root.
        return ViewDataBinding.<PaymentDetailItemBinding>inflateInternal(inflater, R.layout.sub_payment_detail_list_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PaymentDetailItemBinding>inflateInternal(inflater, R.layout.sub_payment_detail_list_item, null, false, component);
    }

    @Deprecated
    public static PaymentDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from this same layout for the returned binding to be of this type.
        return (PaymentDetailItemBinding) ViewDataBinding.bind(component, view, R.layout.sub_payment_detail_list_item);
    }
}
