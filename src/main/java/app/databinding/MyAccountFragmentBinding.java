/*
 * Holds the twenty-two views of the fragment_setting_my_account layout as final fields of a
 * data-binding base class with no bindable variables. Callers get an instance through the static
 * inflate or bind overloads. Shorter overloads forward with a null parent, false for attaching or
 * a null component, and the longest pass the layout id to ViewDataBinding, which returns the
 * concrete binding. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class MyAccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout layoutChangePassword;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutLogOut;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Typed as a plain View, so callers can use only generic View methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout infoTitleLayout;

  @NonNull
  public final TextView tvCancelSubscribe;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView editPhoneText;

  @NonNull
  public final ConstraintLayout versionLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView subText;

  /**
   * A separate field from versionText, assigned from a different constructor argument.
   */
  @NonNull
  public final TextView version;

  @NonNull
  public final TextView termsText;

  /**
   * Views are assigned strictly by position. Many neighbouring parameters share a type, such as
   * phoneText, emailText and passwordText. A caller that swapped two of them would still compile
   * but would bind the wrong view.
   */
  public MyAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatarLayout, ImageView avatarImage, ImageView iconImage,
      RelativeLayout layoutChangePassword, RelativeLayout layoutDelete, RelativeLayout layoutLogOut,
      LinearLayout infoLayout, View line, ConstraintLayout infoTitleLayout,
      TextView tvCancelSubscribe, TextView phoneText, TextView emailText, TextView passwordText,
      TextView editPhoneText, ConstraintLayout versionLayout, TextView versionText, TextView tvHelp,
      TextView memberText, TextView tvTerms, TextView subText, TextView version,
      TextView termsText) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutDelete = layoutDelete;
    this.layoutLogOut = layoutLogOut;
    this.infoLayout = infoLayout;
    this.line = line;
    this.infoTitleLayout = infoTitleLayout;
    this.tvCancelSubscribe = tvCancelSubscribe;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.passwordText = passwordText;
    this.editPhoneText = editPhoneText;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
    this.tvHelp = tvHelp;
    this.memberText = memberText;
    this.tvTerms = tvTerms;
    this.subText = subText;
    this.version = version;
    this.termsText = termsText;
  }

  @CheckResult
  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Uses a null parent, so the root comes back detached.
    return inflate(inflater, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_my_account, null, false, component);
  }

  @CheckResult
  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // When attachToParent is true, attaching is left to the library.
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_my_account, parent, attachToParent, component);
  }

  @CheckResult
  @NonNull
  public static MyAccountFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Expects a view whose layout is fragment_setting_my_account.
    return bind(view, null);
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static MyAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding matches the view to this layout by id.
    return ViewDataBinding.bind(component, view, R.layout.fragment_setting_my_account);
  }
}
