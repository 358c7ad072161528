/*
 * Holds direct references to the six views of R.layout.activity_feedback, including a Toolbar and
 * the FrameLayout flContent. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated. Each
 * overload without a component forwards null to the deprecated overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FeedbackBinding extends ViewDataBinding {
  public final FrameLayout flContent;

  public final ImageView ivNav;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final TextView tvHomeTitle;

  public final View viewLine;

  /**
   * View parameters follow the order rootLayout, flContent, ivNav, toolbar, tvHomeTitle, viewLine,
   * which differs from the field order; a subclass must pass views in this order.
   */
  public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout flContent, ImageView ivNav, Toolbar toolbar,
      TextView tvHomeTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flContent = flContent;
    this.ivNav = ivNav;
    this.toolbar = toolbar;
    this.tvHomeTitle = tvHomeTitle;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot false, root may be null or only lend layout parameters; with true, the tree
   * is added to root.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static FeedbackBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast assumes view came from R.layout.activity_feedback.
   */
  @Deprecated
  public static FeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
