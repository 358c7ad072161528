/*
 * Abstract binding that holds eleven views plus a mutable PlanRowBinder state for subclasses. The
 * views are a Guideline, an ImageView, a ConstraintLayout, a TicketView, six TextViews and a plain
 * View. The constructor passes the component, root and local field count to the superclass and
 * then stores every view as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.model.PlanRowBinder;

import com.beldera.security.vpn.widget.ticket.TicketView;

public abstract class TicketBinding2 extends ViewDataBinding {
    @NonNull
    public final Guideline tickerRootConstraint;

    @NonNull
    public final ImageView bigImg;

    @NonNull
    public final ConstraintLayout rootHomeListItem;

    /**
     * A TicketView supplied as its own argument, separate from the _root given to the superclass;
     * the two need not be the same view.
     */
    @NonNull
    public final TicketView rootView;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A TextView despite the name; likewise actionLayout is typed only as View.
     */
    @NonNull
    public final TextView labelBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View actionLayout;

    /**
     * Public, mutable and not set by this constructor, so it starts null until a subclass or
     * caller assigns it.
     */
    public PlanRowBinder state;

    public TicketBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull Guideline tickerRootConstraint, @NonNull ImageView bigImg,
            @NonNull ConstraintLayout rootHomeListItem, @NonNull TicketView rootView,
            @NonNull TextView detailText, @NonNull TextView subtitleText,
            @NonNull TextView labelBar, @NonNull TextView titleText, @NonNull TextView extraText,
            @NonNull TextView footerText, @NonNull View actionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tickerRootConstraint = tickerRootConstraint;
        this.bigImg = bigImg;
        this.rootHomeListItem = rootHomeListItem;
        this.rootView = rootView;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.labelBar = labelBar;
        this.titleText = titleText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.actionLayout = actionLayout;
    }
}
