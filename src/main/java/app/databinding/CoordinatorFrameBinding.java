/*
 * Abstract data-binding holder that exposes a CoordinatorLayout and a FrameLayout as final fields.
 * A subclass passes both views, in that order, after the three base ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout contentFrame;

  /**
   * Both references are fixed once assigned here. Nothing in the class replaces them or checks
   * them for null.
   */
  public CoordinatorFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
  }
}
