/*
 * Abstract data-binding holder for a row with three icons, two divider views, title and
 * description TextViews, a RelativeLayout, a Switch and a LinearLayout. Each view is stored in a
 * final field by the single constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageSwitchRowBinding extends ViewDataBinding {
  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  /**
   * Both dividers are typed as plain View, so any view type can be passed for them.
   */
  public final View firstDivider;

  public final View secondDivider;

  public final TextView titleText;

  public final TextView descriptionText;

  public final RelativeLayout switchRow;

  public final Switch toggleSwitch;

  public final LinearLayout rootLayout;

  /**
   * Ten views follow the base arguments in this exact order. Three are AppCompatImageView and two
   * are TextView, so a mix-up within either group compiles silently. rootLayout here is the
   * LinearLayout passed last, not the _root view.
   */
  public ImageSwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon, View firstDivider, View secondDivider, TextView titleText,
      TextView descriptionText, RelativeLayout switchRow, Switch toggleSwitch,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.switchRow = switchRow;
    this.toggleSwitch = toggleSwitch;
    this.rootLayout = rootLayout;
  }
}
