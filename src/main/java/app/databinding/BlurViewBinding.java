/*
 * Abstract holder of eleven view references for a layout built around a ShapeBlurView. A subclass
 * fills every field once through the constructor, and callers then read the fields directly. It
 * holds no binding logic: variables, dirty tracking and rebinding belong to a subclass and to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

public abstract class BlurViewBinding extends ViewDataBinding {

  @NonNull
  public final TextView leftText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView rightText;

  /**
   * Parameters run in a different order from the field declarations, starting with blurView and
   * ending with rightText, so a subclass must pass views in this constructor's order. Swapping two
   * arguments of the same type, such as any of the four TextViews or the two plain Views, still
   * compiles but binds the wrong view.
   */
  public BlurViewBinding(@NonNull Object bindingComponent, @NonNull View root,
                         int localFieldCount, @NonNull ShapeBlurView blurView,
                         @NonNull ImageView imageView, @NonNull TextView titleText,
                         @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
                         @NonNull LinearLayout actionsLayout, @NonNull View divider,
                         @NonNull LinearLayout listLayout, @NonNull View bottomDivider,
                         @NonNull TextView leftText, @NonNull TextView rightText) {
    // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding; this class adds
    // no observed fields of its own.
    super(bindingComponent, root, localFieldCount);
    this.blurView = blurView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.divider = divider;
    this.listLayout = listLayout;
    this.bottomDivider = bottomDivider;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
