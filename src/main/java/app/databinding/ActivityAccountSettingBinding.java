/*
 * Gives typed access to the two views of the activity_account_setting layout, a ConstraintLayout
 * root and a FrameLayout content host, and offers static factories that either inflate that layout
 * or attach to a view already inflated from it. Each factory without a component argument calls
 * its component-taking overload with null. That overload hands the layout id to ViewDataBinding,
 * so callers get back a concrete subclass built by the data binding library rather than an
 * instance of this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout contentFrame;

  /**
   * The view references are set once here and never change afterwards; _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  public ActivityAccountSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  public static ActivityAccountSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but its value is dropped, since null is passed on below.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityAccountSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_setting, root, attachToRoot, bindingComponent);
  }

  public static ActivityAccountSettingBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityAccountSettingBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_setting, null, false, bindingComponent);
  }

  public static ActivityAccountSettingBinding bind(View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAccountSettingBinding bind(View view,
      Object bindingComponent) {
    return (ActivityAccountSettingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_account_setting);
  }
}
