/*
 * Exposes one FrameLayout container that a concrete subclass supplies, with ViewDataBinding
 * keeping the root view and the rebind scheduling.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding3 extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public FrameBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }
}
