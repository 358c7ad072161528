/*
 * Gives typed access to the FrameLayout content host of the activity_devices_manage layout and
 * offers static factories that inflate that layout or bind a view already inflated from it. The
 * overloads without a component argument fetch and discard the default component, then pass null
 * to the overloads that give the layout id to ViewDataBinding, which yields the concrete binding.
 * The root ConstraintLayout is not exposed here; only the subclass keeps a reference to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public abstract class ActivityDevicesManageBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  /**
   * contentFrame is fixed at construction. Subclasses pass it already cast from their mapped view
   * slots.
   */
  public ActivityDevicesManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
  }

  public static ActivityDevicesManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityDevicesManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_devices_manage, root, attachToRoot, bindingComponent);
  }

  public static ActivityDevicesManageBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityDevicesManageBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_devices_manage, null, false, bindingComponent);
  }

  public static ActivityDevicesManageBinding bind(View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDevicesManageBinding bind(View view,
      Object bindingComponent) {
    return (ActivityDevicesManageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_devices_manage);
  }
}
