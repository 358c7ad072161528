/*
 * Declares the data-binding holder for the activity_subscript layout and exposes its FrameLayout
 * as container. The inflate and bind overloads that take no component call
 * DataBindingUtil.getDefaultComponent(), discard the result and pass a null component to the
 * deprecated overloads. Those hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Concrete subclasses supply the view mapping and the rebind logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ActivitySubscriptBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public ActivitySubscriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set only here, so a subclass must pass in the FrameLayout it resolved
    // from the layout.
    this.container = container;
  }

  public static ActivitySubscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivitySubscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptBinding>inflateInternal(inflater, R.layout.activity_subscript, root, attachToRoot, component);
  }

  public static ActivitySubscriptBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // A null second argument picks the (inflater, component) overload, which inflates with no
    // parent and attachToRoot false, so the view comes back detached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivitySubscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptBinding>inflateInternal(inflater, R.layout.activity_subscript, null, false, component);
  }

  public static ActivitySubscriptBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySubscriptBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, so the cast narrows it and
    // throws ClassCastException if the binding built for this layout id is of another class.
    return (ActivitySubscriptBinding)bind(component, view, R.layout.activity_subscript);
  }
}
