/*
 * Base binding exposing four RelativeLayout sections and two TextViews. A subclass resolves the
 * views from the inflated tree and hands them to the constructor, which stores them in parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutsBinding extends ViewDataBinding {
  public final RelativeLayout firstLayout;

  public final RelativeLayout secondLayout;

  public final RelativeLayout thirdLayout;

  public final RelativeLayout fourthLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public RelativeLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout,
      RelativeLayout fourthLayout, TextView titleText, TextView subtitleText) {
    // Arguments are matched by position, so a subclass that passes its views in another order
    // changes which layout each field refers to.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
