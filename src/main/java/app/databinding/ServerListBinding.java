/*
 * Holds direct references to the two views of R.layout.activity_server_list, rootLayout and the
 * FrameLayout flContent. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated from it.
 * Each overload without a component forwards null to the deprecated overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ServerListBinding extends ViewDataBinding {
  public final FrameLayout flContent;

  public final ConstraintLayout rootLayout;

  /**
   * rootLayout comes before flContent; a subclass must pass them in this order, since both are
   * final and set only here.
   */
  public ServerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flContent = flContent;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root (which may be null) is used
   * only for layout parameters.
   */
  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerListBinding>inflateInternal(inflater, R.layout.activity_server_list, root, attachToRoot, component);
  }

  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ServerListBinding>inflateInternal(inflater, R.layout.activity_server_list, null, false, component);
  }

  public static ServerListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast assumes view was inflated from R.layout.activity_server_list.
   */
  @Deprecated
  public static ServerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServerListBinding)bind(component, view, R.layout.activity_server_list);
  }
}
