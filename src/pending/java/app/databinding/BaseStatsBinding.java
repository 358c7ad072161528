/*
 * Abstract binding base for a statistics layout. The constructor stores four ConstraintLayouts,
 * three LinearLayout panels and six TextViews in the order a subclass passes them. mStats holds a
 * LoadingPlaceholderAdapter that a subclass assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.LoadingPlaceholderAdapter;

public abstract class BaseStatsBinding extends ViewDataBinding {
    public final ConstraintLayout chartLayout;
    public final ConstraintLayout footerLayout;
    public final LinearLayout centerPanel;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout summaryLayout;
    public final TextView captionText;
    public final TextView detailText;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView unitText;
    public final TextView valueText;
    /**
     * Not final and not set here; it stays null until a subclass's setter runs.
     */
    public LoadingPlaceholderAdapter mStats;

    /**
     * Every view is passed by position, so the subclass call must keep this exact order; two views
     * of the same type swapped would compile and bind the wrong view.
     */
    public BaseStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout chartLayout, ConstraintLayout footerLayout
        , LinearLayout centerPanel, LinearLayout leftPanel, LinearLayout rightPanel
        , ConstraintLayout headerLayout, ConstraintLayout summaryLayout, TextView captionText, TextView detailText
        , TextView labelText, TextView titleText, TextView unitText, TextView valueText) {
        // The base class receives the local field count, the number of observable slots the
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartLayout = chartLayout;
        this.footerLayout = footerLayout;
        this.centerPanel = centerPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.headerLayout = headerLayout;
        this.summaryLayout = summaryLayout;
        this.captionText = captionText;
        this.detailText = detailText;
        this.labelText = labelText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
