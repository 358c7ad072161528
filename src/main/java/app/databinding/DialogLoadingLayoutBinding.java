/*
 * Holds typed references to the four views of dialog_loading_layout: an icon, a success image, a
 * progress bar and a message text. The static inflate and bind methods end in the deprecated
 * overloads, which pass the layout id to the data binding runtime and cast the result; the class
 * is abstract, so the runtime supplies the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class DialogLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView ivLoadingOk;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  /**
   * The order is positional: icon, ivLoadingOk, progressBar, messageText. icon and ivLoadingOk are both
   * image views, so swapping them may still compile.
   */
  public DialogLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatImageView ivLoadingOk, ProgressBar progressBar, TextView messageText) {
    // Only the three base-class values go to super; the four views are kept in this class's final
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivLoadingOk = ivLoadingOk;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is fetched but not passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent and attaches only when attachToParent is true.
    return (DialogLoadingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_loading_layout, parent, attachToParent, component);
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // hierarchy.
    return (DialogLoadingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_loading_layout, null, false, component);
  }

  public static DialogLoadingLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view rather than inflating; the layout id selects which
    // binding the runtime creates.
    return (DialogLoadingLayoutBinding) ViewDataBinding.bind(component, view, R.layout.dialog_loading_layout);
  }
}
