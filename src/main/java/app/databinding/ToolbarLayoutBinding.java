/*
 * Base binding holding a toolbar header's views: a ConstraintLayout, a FrameLayout, an ImageView,
 * the Toolbar, a title TextView and a divider View. Each is stored once in a final field after
 * ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout topLayout;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final View divider;

  public ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, FrameLayout frameLayout, ImageView imageView, Toolbar toolbar,
      TextView titleText, View divider) {
    // A null view argument is kept as null, since nothing here checks the arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.divider = divider;
  }
}
