/*
 * Abstract data-binding holder for a dashboard with two ChartView charts, nine TextViews, several
 * layout containers, an icon and seven divider views. The constructor stores 26 views in final
 * fields. It also declares mViewModel, a mutable ItemTypes.TrafficItem reference that the
 * constructor never sets, so it stays null until some caller assigns it. Nothing in this class
 * reads the views or the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.ItemTypes;

import com.beldera.security.vpn.util.ChartView;

public abstract class ChartDashboardBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final ConstraintLayout bottomLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final ChartView primaryChart;

  public final TextView captionText;

  public final ChartView secondaryChart;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView summaryText;

  public final TextView detailText;

  public final TextView statusText;

  public final ConstraintLayout headerLayout;

  public final RelativeLayout chartPanel;

  public final ConstraintLayout cardLayout;

  public final LinearLayout listLayout;

  public final ConstraintLayout footerLayout;

  /**
   * dividerOne to dividerSeven are plain View references, so any view type fits them.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final View dividerSix;

  public final View dividerSeven;

  /**
   * Not final and not set by the constructor, so it is null until some caller assigns it. Nothing
   * here reacts to that assignment.
   */
  public ItemTypes.TrafficItem mViewModel;

  /**
   * Parameter order differs from field order. The text fields, layouts and dividers come first,
   * and iconImage through contentLayout follow, so subclasses must match this list, not the
   * declarations. With nine TextView, four ConstraintLayout and two ChartView parameters, swapped
   * arguments of one type still compile.
   */
  public ChartDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView summaryText, TextView detailText,
      TextView statusText, ConstraintLayout headerLayout, RelativeLayout chartPanel,
      ConstraintLayout cardLayout, LinearLayout listLayout, ConstraintLayout footerLayout,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive,
      View dividerSix, View dividerSeven, AppCompatImageView iconImage,
      ConstraintLayout bottomLayout, TextView labelOne, TextView labelTwo, TextView labelThree,
      ChartView primaryChart, TextView captionText, ChartView secondaryChart,
      LinearLayout contentLayout) {
    // Base ViewDataBinding setup runs first. Each assignment below then stores one reference, and
    // their order has no effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.chartPanel = chartPanel;
    this.cardLayout = cardLayout;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.primaryChart = primaryChart;
    this.captionText = captionText;
    this.secondaryChart = secondaryChart;
    this.contentLayout = contentLayout;
  }
}
