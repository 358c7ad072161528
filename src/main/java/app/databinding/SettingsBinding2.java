/*
 * Holds references to a settings row's views: two layouts for content and items, a RelativeLayout
 * header, three TextViews, a Switch and the LinearLayout around it. SettingsItemBinding finds
 * these views and passes them to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding2 extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final LinearLayout itemsLayout;

  public final RelativeLayout headerLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final Switch toggleSwitch;

  public final LinearLayout switchRow;

  /**
   * SettingsItemBinding passes slots 5, 4, 1, 8, 6, 7, 3 and 2 in this order, and three parameters
   * are TextViews, so swapping primaryText and tertiaryText would compile but show text in the
   * wrong place.
   */
  public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, LinearLayout itemsLayout, RelativeLayout headerLayout,
      TextView primaryText, TextView secondaryText, TextView tertiaryText,
      Switch toggleSwitch, LinearLayout switchRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.itemsLayout = itemsLayout;
    this.headerLayout = headerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.toggleSwitch = toggleSwitch;
    this.switchRow = switchRow;
  }
}
