/*
 * Holds typed references to the views of the fragment_account_ver_code layout, and builds the
 * binding either by inflating that layout or by binding a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout ID. A concrete subclass finds the views and passes them to the constructor. The
 * fields are final, so the set of views is fixed once the binding is built.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

import xyz.security.vpn.android.metro.R;

public abstract class AccountVerCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCodeIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout ivNav;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout lyLater;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final VerCodeEditText inputVerCode;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView tvFindEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView btnToEmailApp;

  /**
   * Views are matched by position, so a subclass must pass them in this parameter order, which
   * differs from the order the fields are declared in. _localFieldCount goes to the base class
   * unchanged.
   */
  public AccountVerCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnToEmailApp, VerCodeEditText inputVerCode, ImageView ivCodeIcon,
      LinearLayout ivNav, LinearLayout secondLayout, LinearLayout thirdLayout,
      LinearLayout lyLater, LinearLayout fifthLayout, Toolbar toolbar,
      ConstraintLayout rootLayout, TextView hintText, TextView tvFindEmail, TextView tvResend,
      TextView errorText, TextView submitText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToEmailApp = btnToEmailApp;
    this.inputVerCode = inputVerCode;
    this.ivCodeIcon = ivCodeIcon;
    this.ivNav = ivNav;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.lyLater = lyLater;
    this.fifthLayout = fifthLayout;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.hintText = hintText;
    this.tvFindEmail = tvFindEmail;
    this.tvResend = tvResend;
    this.errorText = errorText;
    this.submitText = submitText;
    this.footerText = footerText;
  }

  /**
   * Forwards with a null component to the four-argument overload. That overload inflates into root
   * and attaches the layout only when attachToRoot is true.
   */
  @NonNull
  public static AccountVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload with a null
   * component.
   */
  @NonNull
  public static AccountVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static AccountVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountVerCodeBinding>inflateInternal(inflater, R.layout.fragment_account_ver_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccountVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountVerCodeBinding>inflateInternal(inflater, R.layout.fragment_account_ver_code, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_account_ver_code, passing a null
   * component, through the two-argument overload.
   */
  public static AccountVerCodeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static AccountVerCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (AccountVerCodeBinding)bind(component, view, R.layout.fragment_account_ver_code);
  }
}
