/*
 * Abstract binding for the two-button server error dialog layout. It holds final references to the
 * blur view, icon, title and content texts, dialog container, left and right button groups with
 * their dividers, and both button labels. The constructor only stores the views a subclass passes
 * in. The static inflate and bind methods create or attach a binding for
 * R.layout.dialog_server_error_two_btn: the short overloads pass a null component to the
 * deprecated ones, which call the ViewDataBinding helpers with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class DialogServerErrorTwoBtnBinding extends ViewDataBinding {
  public final ShapeBlurView blurView;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final ConstraintLayout layoutDialog;

  public final LinearLayout layoutLeft;

  public final View dividerLeft;

  public final LinearLayout layoutRight;

  public final View dividerRight;

  public final TextView tvBtnLeft;

  public final TextView tvBtnRight;

  /**
   * _localFieldCount is handed to ViewDataBinding and sets how many observable fields a subclass
   * can register.
   */
  public DialogServerErrorTwoBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeBlurView blurView, ImageView ivIcon, TextView tvTitle,
      TextView tvContent, ConstraintLayout layoutDialog, LinearLayout layoutLeft, View dividerLeft,
      LinearLayout layoutRight, View dividerRight, TextView tvBtnLeft, TextView tvBtnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.layoutDialog = layoutDialog;
    this.layoutLeft = layoutLeft;
    this.dividerLeft = dividerLeft;
    this.layoutRight = layoutRight;
    this.dividerRight = dividerRight;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
  }

  public static DialogServerErrorTwoBtnBinding inflate(LayoutInflater inflater) {
    // the default component is looked up, but null is passed on
    DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, null);
  }

  public static DialogServerErrorTwoBtnBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passing root lets the inflated view take layout params from that parent even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DialogServerErrorTwoBtnBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogServerErrorTwoBtnBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<DialogServerErrorTwoBtnBinding>inflateInternal(inflater, R.layout.dialog_server_error_two_btn, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogServerErrorTwoBtnBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogServerErrorTwoBtnBinding>inflateInternal(inflater, R.layout.dialog_server_error_two_btn, null, false, component);
  }

  @Deprecated
  public static DialogServerErrorTwoBtnBinding bind(View view,
      Object component) {
    // The inherited bind looks up the binding for this layout id; the cast narrows its
    // ViewDataBinding result to this type.
    return (DialogServerErrorTwoBtnBinding)bind(component, view, R.layout.dialog_server_error_two_btn);
  }
}
