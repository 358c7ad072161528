/*
 * Abstract holder for the sixteen views of a ticket layout: three layouts, a Guideline, two
 * images, a TicketView and nine TextViews. TicketDetailBinding2 extends it and maps each view from
 * a slot of its bindings array. That subclass keeps the inflated root in a separate field, so
 * rootLayout here is whatever view is passed first. The fields are only assigned in the
 * constructor, and the class writes no data to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ticket.TicketView;

public abstract class TicketLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the ConstraintLayout the subclass passes first. In TicketDetailBinding2 that view is
   * bindings slot 1, while the real root sits in that subclass's rootLayout12.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TicketView ticketView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  /**
   * The nine TextView parameters share a type, so their order alone ties each argument to its
   * field: title, subtitle, date, time, price, status, amount, label, note. The same holds for the
   * two ImageViews and the two ConstraintLayouts.
   */
  public TicketLayoutBinding(@NonNull Object bindingComponent, @NonNull View root,
                             int localFieldCount, @NonNull ConstraintLayout rootLayout,
                             @NonNull Guideline guideline, @NonNull ImageView avatarImage,
                             @NonNull ImageView logoImage, @NonNull RelativeLayout headerLayout,
                             @NonNull ConstraintLayout contentLayout, @NonNull TicketView ticketView,
                             @NonNull TextView titleText, @NonNull TextView subtitleText,
                             @NonNull TextView dateText, @NonNull TextView timeText,
                             @NonNull TextView priceText, @NonNull TextView statusText,
                             @NonNull TextView amountText, @NonNull TextView labelText,
                             @NonNull TextView noteText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.ticketView = ticketView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.labelText = labelText;
    this.noteText = noteText;
  }
}
