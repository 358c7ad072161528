/*
 * Declares the seven views of the dialog_server_error layout as fields of a data-binding base
 * class: an icon, title, message, cancel and confirm texts, and two containers. The static inflate
 * and bind overloads chain from fewer to more arguments, filling in null or false. The longest
 * overloads give the layout id to ViewDataBinding, which returns the matching concrete binding.
 * The constructor only stores the views it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ServerErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are assigned by position. The four TextView parameters share a type, so swapping two
   * of them would still compile but would bind the wrong view.
   */
  public ServerErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView cancelText, TextView confirmText, ConstraintLayout contentLayout,
      LinearLayout linearLayout, TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @CheckResult
  @NonNull
  public static ServerErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Returns a binding whose root is not attached to any parent.
    return inflate(inflater, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static ServerErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_server_error, null, false, component);
  }

  @CheckResult
  @NonNull
  public static ServerErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ServerErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the library adds the root to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_server_error, parent, attachToParent, component);
  }

  @CheckResult
  @NonNull
  public static ServerErrorDialogBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The view must come from dialog_server_error.
    return bind(view, null);
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static ServerErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by this layout id.
    return ViewDataBinding.bind(component, view, R.layout.dialog_server_error);
  }
}
