/*
 * Abstract binding base that holds a CoordinatorLayout and a FrameLayout in final fields, assigned
 * once when a subclass constructor passes them in with the component, root and field count for
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinator;

  public final FrameLayout contentFrame;

  public CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CoordinatorLayout coordinator, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.contentFrame = contentFrame;
  }
}
