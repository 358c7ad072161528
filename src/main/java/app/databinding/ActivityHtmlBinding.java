/*
 * Gives typed access to the activity_html layout's root ConstraintLayout and its FrameLayout
 * content host, and offers static factories to inflate that layout or bind a view already inflated
 * from it. The factories without a component argument look up the default component, ignore it and
 * forward null. The component-taking overloads pass R.layout.activity_html to ViewDataBinding,
 * which returns the concrete subclass instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public abstract class ActivityHtmlBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout contentFrame;

  /**
   * Both views are stored once and never change afterwards; subclasses supply them already cast
   * from their mapped slots.
   */
  public ActivityHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  public static ActivityHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is false, the inflated tree is not added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_html, root, attachToRoot, bindingComponent);
  }

  public static ActivityHtmlBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityHtmlBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_html, null, false, bindingComponent);
  }

  public static ActivityHtmlBinding bind(View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHtmlBinding bind(View view,
      Object bindingComponent) {
    return (ActivityHtmlBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_html);
  }
}
