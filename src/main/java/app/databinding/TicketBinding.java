/*
 * Abstract binding base with final references to the views of a ticket layout. These are seven
 * text views, a Guideline, a TicketView, a RelativeLayout, five LinearLayout containers and a
 * ConstraintLayout. The constructor hands the component, root and field count to ViewDataBinding
 * and stores each view unchanged. TicketDetailBinding fills it by casting slots of its bindings
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ticket.TicketView;

public abstract class TicketBinding extends ViewDataBinding {

	// views
	public final TextView headerText;
	public final AppCompatTextView amountText;
	public final TicketView ticketView;
	public final TextView dateText;
	public final TextView timeText;
	public final TextView statusText;
	public final RelativeLayout headerLayout;
	public final LinearLayout routeLayout;
	public final LinearLayout priceLayout;
	public final TextView footerText;
	public final Guideline middleGuide;
	public final LinearLayout stopLayout;
	public final LinearLayout seatLayout;
	public final LinearLayout extraLayout;
	public final TextView noteText;
	public final ConstraintLayout ticketLayout;

	/**
	 * Arguments are positional, and their order differs from the field order. Five of them are
	 * LinearLayout, so swapping two of those compiles but binds the wrong container. For example,
	 * TicketDetailBinding passes bindings[5] as the eighth argument, and it becomes routeLayout.
	 */
	public TicketBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView headerText, final AppCompatTextView amountText, final TextView dateText, final TextView timeText, final TextView statusText, final Guideline middleGuide, final RelativeLayout headerLayout, final LinearLayout routeLayout, final LinearLayout stopLayout, final LinearLayout seatLayout, final LinearLayout priceLayout, final LinearLayout extraLayout, final ConstraintLayout ticketLayout, final TicketView ticketView, final TextView footerText, final TextView noteText) {
		super(bindingComponent, root, localFieldCount);
		this.headerText = headerText;
		this.amountText = amountText;
		this.dateText = dateText;
		this.timeText = timeText;
		this.statusText = statusText;
		this.middleGuide = middleGuide;
		this.headerLayout = headerLayout;
		this.routeLayout = routeLayout;
		this.stopLayout = stopLayout;
		this.seatLayout = seatLayout;
		this.priceLayout = priceLayout;
		this.extraLayout = extraLayout;
		this.ticketLayout = ticketLayout;
		this.ticketView = ticketView;
		this.footerText = footerText;
		this.noteText = noteText;
	}

}
