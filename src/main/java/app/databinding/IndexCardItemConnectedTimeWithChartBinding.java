/*
 * Abstract typed holder for the connected-time chart card layout: it stores the card's view
 * references and a TrafficStats model slot. The model goes in through the abstract setM, which a
 * subclass implements, and getM reads it back from mModel. The static factories each route to a
 * deprecated overload, and that overload calls ViewDataBinding.inflateInternal or bind and casts
 * the result to this type.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.util.ChartView;

import androidx.databinding.DataBindingUtil;
import app.model.TrafficStats;

import xyz.security.vpn.android.metro.R;

/**
 * Typed view holder for R.layout.index_card_item_connected_time_with_chart; every factory here
 * uses that layout.
 */
public abstract class IndexCardItemConnectedTimeWithChartBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewConnectedTime;

  @NonNull
  public final TextView textViewHours;

  @NonNull
  public final TextView textViewMinutes;

  @NonNull
  public final TextView textViewSeconds;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final RelativeLayout layoutChartContainer;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  @NonNull
  public final View viewDivider6;

  @NonNull
  public final View viewDivider7;

  @NonNull
  public final AppCompatImageView imageViewArrow;

  @NonNull
  public final ConstraintLayout layoutTrend;

  @NonNull
  public final TextView textViewTrendValue;

  @NonNull
  public final TextView textViewTrendTitle;

  @NonNull
  public final TextView textViewTrendUnit;

  @NonNull
  public final ChartView chartWeek;

  @NonNull
  public final TextView textViewChartTitle;

  @NonNull
  public final ChartView chartMonth;

  @NonNull
  public final LinearLayout layoutLegend;

  /**
   * Backing field for getM. It has no initializer, so it reads null until assigned, and because
   * setM is abstract the subclass decides when it is written.
   */
  public TrafficStats mModel;

  /**
   * Arguments arrive from a subclass in this fixed order, each cast from its slot. The seven
   * divider parameters are typed as plain View, so any view class fits them.
   */
  public IndexCardItemConnectedTimeWithChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewConnectedTime, TextView textViewHours,
      TextView textViewMinutes, TextView textViewSeconds, TextView textViewUnit,
      ConstraintLayout layoutChart, RelativeLayout layoutChartContainer,
      ConstraintLayout layoutCard, LinearLayout layoutDetails, ConstraintLayout layoutHeader,
      View viewDivider1, View viewDivider2, View viewDivider3, View viewDivider4,
      View viewDivider5, View viewDivider6, View viewDivider7,
      AppCompatImageView imageViewArrow, ConstraintLayout layoutTrend, TextView textViewTrendValue,
      TextView textViewTrendTitle, TextView textViewTrendUnit, ChartView chartWeek,
      TextView textViewChartTitle, ChartView chartMonth, LinearLayout layoutLegend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewConnectedTime = textViewConnectedTime;
    this.textViewHours = textViewHours;
    this.textViewMinutes = textViewMinutes;
    this.textViewSeconds = textViewSeconds;
    this.textViewUnit = textViewUnit;
    this.layoutChart = layoutChart;
    this.layoutChartContainer = layoutChartContainer;
    this.layoutCard = layoutCard;
    this.layoutDetails = layoutDetails;
    this.layoutHeader = layoutHeader;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
    this.viewDivider6 = viewDivider6;
    this.viewDivider7 = viewDivider7;
    this.imageViewArrow = imageViewArrow;
    this.layoutTrend = layoutTrend;
    this.textViewTrendValue = textViewTrendValue;
    this.textViewTrendTitle = textViewTrendTitle;
    this.textViewTrendUnit = textViewTrendUnit;
    this.chartWeek = chartWeek;
    this.textViewChartTitle = textViewChartTitle;
    this.chartMonth = chartMonth;
    this.layoutLegend = layoutLegend;
  }

  /**
   * The annotation allows null, and getM then returns whatever the subclass stored.
   */
  public abstract void setM(@Nullable TrafficStats model);

  @Nullable
  public TrafficStats getM() {
    // Returns the field directly; nothing is computed from the views.
    return mModel;
  }

  @NonNull
  public static IndexCardItemConnectedTimeWithChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is only looked up; a null component is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static IndexCardItemConnectedTimeWithChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument deprecated overload, so the card is inflated with no parent
    // and is not attached.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /** @deprecated */
  @NonNull
  @Deprecated
  public static IndexCardItemConnectedTimeWithChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the card is added to root during inflation.
    // With a null component, no custom binding component is available to binding adapters.
    return ViewDataBinding.<IndexCardItemConnectedTimeWithChartBinding>inflateInternal(inflater, R.layout.index_card_item_connected_time_with_chart, root, attachToRoot, component);
  }

  /** @deprecated */
  @NonNull
  @Deprecated
  public static IndexCardItemConnectedTimeWithChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the card root comes back detached, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<IndexCardItemConnectedTimeWithChartBinding>inflateInternal(inflater, R.layout.index_card_item_connected_time_with_chart, null, false, component);
  }

  public static IndexCardItemConnectedTimeWithChartBinding bind(@NonNull View view) {
    // Binds an already inflated card view; again the lookup result is discarded and the deprecated
    // overload receives null.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /** @deprecated */
  @Deprecated
  public static IndexCardItemConnectedTimeWithChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for view, and the cast narrows the
    // ViewDataBinding result to this type.
    return (IndexCardItemConnectedTimeWithChartBinding)bind(component, view, R.layout.index_card_item_connected_time_with_chart);
  }
}
