/*
 * Abstract binding for the fragment_html layout. It keeps final references to title and content
 * texts, the FrameLayout flWebView, error and loading containers, a progress bar, and loading and
 * retry texts, and it declares no variables. The static inflate and bind methods reach
 * R.layout.fragment_html through the ViewDataBinding helpers, and the non-deprecated overloads
 * pass a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentHtmlBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final TextView tvContent;

  public final FrameLayout flWebView;

  public final LinearLayout layoutError;

  public final LinearLayout layoutLoading;

  public final ProgressBar progressBar;

  public final TextView tvLoading;

  public final TextView tvRetry;

  /**
   * Views are stored exactly as given; the subclass decides which array slot feeds each parameter.
   */
  public FragmentHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvContent, FrameLayout flWebView, LinearLayout layoutError,
      LinearLayout layoutLoading, ProgressBar progressBar, TextView tvLoading, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.flWebView = flWebView;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
    this.tvRetry = tvRetry;
  }

  public static FragmentHtmlBinding inflate(LayoutInflater inflater) {
    // the default component is looked up, but null is passed on
    DataBindingUtil.getDefaultComponent();
    // Falls through to the overload that takes a component, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentHtmlBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The generic parameter types the binding created for the inflated view as this class.
    return ViewDataBinding.<FragmentHtmlBinding>inflateInternal(inflater, R.layout.fragment_html, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentHtmlBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentHtmlBinding>inflateInternal(inflater, R.layout.fragment_html, null, false, component);
  }

  @Deprecated
  public static FragmentHtmlBinding bind(View view,
      Object component) {
    // The inherited bind finds the binding for this layout id, and the cast narrows it to this
    // type.
    return (FragmentHtmlBinding)bind(component, view, R.layout.fragment_html);
  }
}
