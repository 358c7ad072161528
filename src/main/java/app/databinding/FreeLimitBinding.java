/*
 * Holds the views of the index_card_item_free_limit layout, a circular progress bar, three layouts
 * and three text views, together with a TimeItem model. The constructor stores each view in a
 * public final field, and the model sits in a mutable field that getM returns and that the
 * abstract setM is declared to accept. Instances come from the static inflate and bind methods,
 * which lead to inflateInternal or ViewDataBinding.bind with that layout id and a null binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;

import app.model.TimeItem;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FreeLimitBinding extends ViewDataBinding {

    public final CircularProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final LinearLayout leftLayout;
    public final RelativeLayout badgeLayout;
    public final LinearLayout rightLayout;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * Not final and not set by the constructor, so it is null until something assigns it; getM
     * returns it as is.
     */
    public TimeItem model;

    public FreeLimitBinding(Object bindingComponent, View root, int localFieldCount
        , CircularProgressBar progressBar, ConstraintLayout rootLayout, LinearLayout leftLayout
        , RelativeLayout badgeLayout, LinearLayout rightLayout, TextView titleText, TextView valueText
        , TextView unitText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.badgeLayout = badgeLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Has no body here, so each concrete subclass supplies its own handling of a new TimeItem.
     */
    public abstract void setM(TimeItem M);

    public TimeItem getM() {
        return model;
    }

    /**
     * Discards the default component and passes null on; the other public factories follow the
     * same pattern with their own deprecated counterpart.
     */
    public static FreeLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static FreeLimitBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static FreeLimitBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FreeLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The only place besides the two-argument overload that names
        // R.layout.index_card_item_free_limit for inflation; root and attachToRoot decide whether
        // the new view is added to a parent.
        return ViewDataBinding.<FreeLimitBinding>inflateInternal(inflater, R.layout.index_card_item_free_limit, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FreeLimitBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<FreeLimitBinding>inflateInternal(inflater, R.layout.index_card_item_free_limit, null, false, bindingComponent);
    }
    @Deprecated
    public static FreeLimitBinding bind(View view, Object bindingComponent) {
        // The cast is required because the base class's static bind is declared to return
        // ViewDataBinding.
        return (FreeLimitBinding)bind(bindingComponent, view, R.layout.index_card_item_free_limit);
    }
}
