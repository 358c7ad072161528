/*
 * Abstract holder for a CoordinatorLayout and a FrameLayout, each assigned once in the
 * constructor. FrameLayoutBinding3 supplies both from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorFrameBinding3 extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The coordinator comes before the frame here, the reverse of the field order, so callers must
   * pass arguments in this order.
   */
  public CoordinatorFrameBinding3(@NonNull Object bindingComponent, @NonNull View root,
                                  int localFieldCount, @NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull FrameLayout frameLayout) {
    super(bindingComponent, root, localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
  }
}
