/*
 * Declares the data-binding holder for the dialog_kill_switch layout. It exposes a blur backdrop,
 * an icon, title and message texts, the root and content containers, a divider and a separator,
 * and two text buttons held as tvBtnLeft and tvBtnRight. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_kill_switch id. The
 * overloads without a component argument call DataBindingUtil.getDefaultComponent(), ignore its
 * value and pass null as the component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class DialogKillSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  public DialogKillSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeBlurView blurView, ImageView imageView, TextView titleView, TextView messageView,
      ConstraintLayout rootLayout, LinearLayout buttonsLayout, View divider,
      LinearLayout contentLayout, View separator, TextView tvBtnLeft,
      TextView tvBtnRight) {
    // The parent must be built first. After that, each of the eleven views is copied into its
    // final field in the order the parameters arrive, so a subclass has to pass them in exactly
    // this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.rootLayout = rootLayout;
    this.buttonsLayout = buttonsLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
  }

  public static DialogKillSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes null for the component after calling getDefaultComponent(). Whatever component that
    // call returns does not reach the binding through this path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static DialogKillSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKillSwitchBinding>inflateInternal(inflater, R.layout.dialog_kill_switch, root, attachToRoot, component);
  }

  public static DialogKillSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static DialogKillSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. Layout parameters that depend on a
    // parent are therefore not resolved, and the caller places the root view itself.
    return ViewDataBinding.<DialogKillSwitchBinding>inflateInternal(inflater, R.layout.dialog_kill_switch, null, false, component);
  }

  public static DialogKillSwitchBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogKillSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by the dialog_kill_switch id and casts it. The
    // view must come from that layout for the cast to succeed.
    return (DialogKillSwitchBinding)bind(component, view, R.layout.dialog_kill_switch);
  }
}
