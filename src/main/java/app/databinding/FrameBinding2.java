/*
 * Base binding that exposes a single FrameLayout, stored once by the constructor after
 * ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
