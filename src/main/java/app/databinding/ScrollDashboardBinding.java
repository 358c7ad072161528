/*
 * Holds final, typed references to the views of a scrolling dashboard layout. These include title
 * and header texts, five numbered panels, ten numbered icons, several LinearLayout and
 * ConstraintLayout containers, a Toolbar, an ObservableScrollView, many TextView fields and four
 * DancingNumberView fields. It carries no binding logic of its own. A concrete subclass must find
 * each view in the inflated tree and hand them all to the single constructor, after which the
 * references never change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.DancingNumberView;
import com.beldera.security.vpn.widget.ObservableScrollView;

public abstract class ScrollDashboardBinding extends ViewDataBinding {
  /**
   * titleText here and headerText, labelText, hintText and footerText below are all plain TextView
   * fields; only their position in the constructor's argument list tells them apart.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final ConstraintLayout thirdPanel;

  @NonNull
  public final ConstraintLayout fourthPanel;

  @NonNull
  public final ConstraintLayout fifthPanel;

  /**
   * The ten icon fields share the ImageView type and are assigned by position, so the order of
   * firstIcon through tenthIcon in a subclass's super call decides which view each name refers to.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final ImageView seventhIcon;

  @NonNull
  public final ImageView eighthIcon;

  @NonNull
  public final ImageView ninthIcon;

  @NonNull
  public final ImageView tenthIcon;

  @NonNull
  public final ConstraintLayout chartPanel;

  /**
   * Typed as its own widget class, so callers can use ObservableScrollView's methods on it
   * directly without a cast.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ConstraintLayout summaryPanel;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * footerLayout is the only RelativeLayout here, while the other containers are ConstraintLayout
   * or LinearLayout. A subclass must cast its found view to exactly these types, or the cast fails
   * at construction.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView headerText;

  /**
   * The field is the androidx appcompat Toolbar, so a framework android.widget.Toolbar in the
   * layout would not fit it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TextView clockText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView packetText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView latencyText;

  @NonNull
  public final TextView serverText;

  @NonNull
  public final TextView regionText;

  /**
   * The four DancingNumberView fields are typed as that widget so its API is reachable directly.
   * unitText sits between secondaryNumber and tertiaryNumber in both field and argument order, and
   * a subclass's super call must follow that order.
   */
  @NonNull
  public final DancingNumberView primaryNumber;

  @NonNull
  public final DancingNumberView secondaryNumber;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final DancingNumberView tertiaryNumber;

  @NonNull
  public final DancingNumberView quaternaryNumber;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * The view arguments follow the field order exactly. Long runs share one type, such as the
   * TextView parameters from clockText to regionText, so an argument slipped by one place compiles
   * and binds every following view in that run to the wrong field.
   */
  public ScrollDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout firstPanel, ConstraintLayout secondPanel,
      ConstraintLayout thirdPanel, ConstraintLayout fourthPanel, ConstraintLayout fifthPanel,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      ImageView fifthIcon, ImageView sixthIcon, ImageView seventhIcon, ImageView eighthIcon,
      ImageView ninthIcon, ImageView tenthIcon, ConstraintLayout chartPanel,
      ObservableScrollView scrollView, LinearLayout scrollContent, ConstraintLayout summaryPanel,
      LinearLayout contentLayout, RelativeLayout footerLayout, LinearLayout listLayout,
      LinearLayout statsLayout, LinearLayout buttonLayout, ImageView badgeIcon,
      LinearLayout badgeLayout, ConstraintLayout bottomPanel, TextView headerText, Toolbar toolbar,
      ConstraintLayout topPanel, TextView clockText, TextView dateText, TextView statusText,
      TextView amountText, TextView balanceText, TextView rateText, TextView limitText,
      TextView usageText, TextView packetText, TextView speedText, TextView uploadText,
      TextView downloadText, TextView latencyText, TextView serverText, TextView regionText,
      DancingNumberView primaryNumber, DancingNumberView secondaryNumber, TextView unitText,
      DancingNumberView tertiaryNumber, DancingNumberView quaternaryNumber, TextView labelText,
      TextView hintText, TextView footerText) {
    // Java requires the base ViewDataBinding to be built first; it receives the binding component,
    // root view and local field count. The view fields are set only after it returns, so
    // base-class code running during super cannot see them.
    super(_bindingComponent, _root, _localFieldCount);
    // The @NonNull annotations are not checked at run time; each reference is stored exactly as
    // passed.
    this.titleText = titleText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.fifthPanel = fifthPanel;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
    this.ninthIcon = ninthIcon;
    this.tenthIcon = tenthIcon;
    this.chartPanel = chartPanel;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.summaryPanel = summaryPanel;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.listLayout = listLayout;
    this.statsLayout = statsLayout;
    this.buttonLayout = buttonLayout;
    this.badgeIcon = badgeIcon;
    this.badgeLayout = badgeLayout;
    this.bottomPanel = bottomPanel;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.clockText = clockText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.rateText = rateText;
    this.limitText = limitText;
    this.usageText = usageText;
    this.packetText = packetText;
    this.speedText = speedText;
    this.uploadText = uploadText;
    this.downloadText = downloadText;
    this.latencyText = latencyText;
    this.serverText = serverText;
    this.regionText = regionText;
    this.primaryNumber = primaryNumber;
    this.secondaryNumber = secondaryNumber;
    this.unitText = unitText;
    this.tertiaryNumber = tertiaryNumber;
    this.quaternaryNumber = quaternaryNumber;
    this.labelText = labelText;
    this.hintText = hintText;
    this.footerText = footerText;
  }
}
