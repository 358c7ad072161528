/*
 * Holds references to a row with three icons, three labels and a root ConstraintLayout, plus a
 * ServerStatusItem model field that callers can set. A concrete subclass finds the views and
 * passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.ServerStatusItem;

public abstract class ImageRowBinding extends ViewDataBinding {
  public final TextView firstLabel;

  public final TextView thirdLabel;

  public final ImageView firstIcon;

  public final TextView secondLabel;

  public final ImageView thirdIcon;

  public final ImageView secondIcon;

  public final ConstraintLayout rootLayout;

  /**
   * Starts null: the constructor never assigns it, so readers must handle null until a caller sets
   * it.
   */
  public ServerStatusItem mItemModel;

  /**
   * The icons and labels come in first to third order, so two ImageViews or two TextViews that
   * swap places still compile.
   */
  public ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.thirdLabel = thirdLabel;
    this.firstIcon = firstIcon;
    this.secondLabel = secondLabel;
    this.thirdIcon = thirdIcon;
    this.secondIcon = secondIcon;
    this.rootLayout = rootLayout;
  }
}
