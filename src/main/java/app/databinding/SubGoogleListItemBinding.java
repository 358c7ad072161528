/*
 * Abstract binding for the sub_google_list_iteml layout. It holds nine views of a product row and
 * a ProductItem model, and leaves setM to a subclass that decides how the model reaches the views.
 * The static factories inflate or bind that layout through ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.binding.model.ProductItem;

public abstract class SubGoogleListItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView summaryView;
    public final TextView titleView;
    public final LinearLayout layoutTotal;
    public final ConstraintLayout layoutPreMonth;
    public final LinearLayout layoutSave;
    public final ConstraintLayout rootLayout;
    public final TextView badgeView;
    public final LinearLayout layoutPrice;

    /**
     * Read by getM and set by the subclass's setM.
     */
    public ProductItem model;

    /**
     * Stores each view passed in; callers supply them in this parameter order, which differs from
     * the field order.
     */
    public SubGoogleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , android.widget.ImageView iconView
        , ConstraintLayout layoutPreMonth
        , android.widget.LinearLayout layoutTotal
        , android.widget.LinearLayout layoutSave
        , android.widget.LinearLayout layoutPrice
        , android.widget.TextView titleView
        , android.widget.TextView summaryView
        , android.widget.TextView badgeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.summaryView = summaryView;
        this.titleView = titleView;
        this.layoutTotal = layoutTotal;
        this.layoutPreMonth = layoutPreMonth;
        this.layoutSave = layoutSave;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.layoutPrice = layoutPrice;
    }
    public static SubGoogleListItemBinding bind(View view) {
        // The default component's return value is discarded, and null is passed as the binding
        // component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static SubGoogleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Null binding component, as in bind.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SubGoogleListItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and unattached, again with a null component.
        return inflate(inflater, null);
    }
    @Deprecated
    public static SubGoogleListItemBinding bind(View view, Object bindingComponent) {
        // The cast relies on the layout's binding class being this type or a subclass; otherwise
        // it throws ClassCastException.
        return (SubGoogleListItemBinding)ViewDataBinding.bind(bindingComponent, view, xyz.security.vpn.android.metro.R.layout.sub_google_list_iteml);
    }
    @Deprecated
    public static SubGoogleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SubGoogleListItemBinding)ViewDataBinding.inflateInternal(inflater, xyz.security.vpn.android.metro.R.layout.sub_google_list_iteml, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static SubGoogleListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SubGoogleListItemBinding)ViewDataBinding.inflateInternal(inflater, xyz.security.vpn.android.metro.R.layout.sub_google_list_iteml, null, false, bindingComponent);
    }
    public ProductItem getM() {
        return model;
    }
    /**
     * Left to the subclass, which decides how a new model is stored, observed and pushed to the
     * views.
     */
    public abstract void setM(ProductItem Model);

}
