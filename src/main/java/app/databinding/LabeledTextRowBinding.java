/*
 * Abstract data-binding holder for a row of title, subtitle and value TextViews plus a
 * ConstraintLayout and a LinearLayout. The constructor stores each passed view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabeledTextRowBinding extends ViewDataBinding {
  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final TextView valueLabel;

  public final ConstraintLayout contentLayout;

  public final LinearLayout footerLayout;

  /**
   * The three TextView parameters come first and share a type, so their order must match the views
   * the subclass looked up.
   */
  public LabeledTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, TextView subtitleLabel, TextView valueLabel,
      ConstraintLayout contentLayout, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.valueLabel = valueLabel;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
