/*
 * Holds final references to the eleven views of a card layout built around a ShapeBlurView, for
 * subclasses that find the views and pass them in. Each reference is set once in the constructor
 * and never replaced, so a binding stays tied to the views it was built with.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

public abstract class BlurCardBinding extends ViewDataBinding {
  public final ShapeBlurView blurView;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout topLayout;

  public final LinearLayout contentLayout;

  public final View dividerOne;

  public final LinearLayout footerLayout;

  public final View dividerTwo;

  public final TextView labelText;

  public final TextView valueText;

  public BlurCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeBlurView blurView, ImageView imageView, TextView titleText, TextView subtitleText,
      ConstraintLayout topLayout, LinearLayout contentLayout, View dividerOne,
      LinearLayout footerLayout, View dividerTwo, TextView labelText, TextView valueText) {
    // ViewDataBinding receives the component, root and local field count before any view field is
    // set. The view arguments are stored as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.dividerOne = dividerOne;
    this.footerLayout = footerLayout;
    this.dividerTwo = dividerTwo;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
