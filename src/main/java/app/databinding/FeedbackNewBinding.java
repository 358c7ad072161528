/*
 * Declares the views of the fragment_feedback_new layout as fields of a data-binding base class:
 * an optional headers binding, the root ConstraintLayout and a scroll view. The static inflate and
 * bind overloads chain from short to long, filling in null or false for any omitted argument. The
 * longest overloads hand the layout id to ViewDataBinding, which returns the concrete subclass
 * that fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FeedbackNewBinding extends ViewDataBinding {
  /**
   * Null when the layout has no view with the body id. Otherwise it wraps the eight header
   * children of that view.
   */
  @Nullable
  public final FeedbackHeadersBinding headers;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Takes the views that the subclass read from its mapped binding array, and only stores them.
   */
  public FeedbackNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeedbackHeadersBinding headers, ConstraintLayout root, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headers = headers;
    this.root = root;
    this.scrollView = scrollView;
  }

  @CheckResult
  @NonNull
  public static FeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Shortcut for a detached root that uses the default binding component.
    return inflate(inflater, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static FeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_new, null, false, component);
  }

  @CheckResult
  @NonNull
  public static FeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static FeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_new, parent, attachToParent, component);
  }

  @CheckResult
  @NonNull
  public static FeedbackNewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static FeedbackNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view that was already inflated from fragment_feedback_new.
    return ViewDataBinding.bind(component, view, R.layout.fragment_feedback_new);
  }
}
