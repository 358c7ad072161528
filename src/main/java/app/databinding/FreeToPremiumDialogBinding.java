/*
 * Holds typed references to the views of the dialog_home_free_to_premium layout, and builds the
 * binding by inflating that layout or by binding a view already inflated from it. Besides text and
 * layout views, the layout holds a Guideline and a TicketView. The inflate overloads that take no
 * component pass null and end in ViewDataBinding.inflateInternal, and the bind overloads end in
 * ViewDataBinding.bind. A concrete subclass finds the views and passes them to the constructor,
 * which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ticket.TicketView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FreeToPremiumDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout benefitsLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView primaryButtonText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView secondaryButtonText;

  /**
   * A Guideline draws nothing itself; it only positions the views constrained to it, so changing
   * its position moves those views.
   */
  @NonNull
  public final Guideline priceGuideline;

  @NonNull
  public final TicketView ticketView;

  @NonNull
  public final TextView ticketTitleText;

  @NonNull
  public final TextView ticketSubtitleText;

  /**
   * Views are matched by position, and this parameter order differs from the field declaration
   * order, so a subclass must follow the parameter order.
   */
  public FreeToPremiumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitle, AppCompatTextView dialogSubtitle, TextView primaryButtonText,
      TextView secondaryButtonText, TextView priceText, Guideline priceGuideline,
      RelativeLayout bodyLayout, LinearLayout benefitsLayout, LinearLayout featuresLayout,
      LinearLayout actionsLayout, LinearLayout footerLayout, LinearLayout buttonsLayout,
      ConstraintLayout rootLayout, TicketView ticketView, TextView ticketTitleText,
      TextView ticketSubtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitle = dialogTitle;
    this.dialogSubtitle = dialogSubtitle;
    this.primaryButtonText = primaryButtonText;
    this.secondaryButtonText = secondaryButtonText;
    this.priceText = priceText;
    this.priceGuideline = priceGuideline;
    this.bodyLayout = bodyLayout;
    this.benefitsLayout = benefitsLayout;
    this.featuresLayout = featuresLayout;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.buttonsLayout = buttonsLayout;
    this.rootLayout = rootLayout;
    this.ticketView = ticketView;
    this.ticketTitleText = ticketTitleText;
    this.ticketSubtitleText = ticketSubtitleText;
  }

  /**
   * Forwards a null component to the four-argument overload. With attachToRoot true, the inflated
   * layout is added to root.
   */
  @NonNull
  public static FreeToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates detached with no parent, through the two-argument overload with a null component.
   */
  @NonNull
  public static FreeToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Every inflation path uses this same layout ID, so the binding that comes back matches the
   * views this class declares.
   */
  @Deprecated
  @NonNull
  public static FreeToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreeToPremiumDialogBinding>inflateInternal(inflater, R.layout.dialog_home_free_to_premium, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FreeToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FreeToPremiumDialogBinding>inflateInternal(inflater, R.layout.dialog_home_free_to_premium, null, false, component);
  }

  /**
   * For a view already inflated from this layout; forwards with a null component.
   */
  public static FreeToPremiumDialogBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FreeToPremiumDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (FreeToPremiumDialogBinding)bind(component, view, R.layout.dialog_home_free_to_premium);
  }
}
