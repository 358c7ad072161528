/*
 * Holds typed references to the views of fragment_reset_password: a toolbar and top area, title
 * and subtitle text, an outlined edit border, a close control, a loading image and a next button.
 * The constructor stores each view in a final field by position, and the static inflate and bind
 * methods reach the deprecated overloads that hand the layout id to the data binding runtime and
 * cast the result to this abstract type.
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

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EdittextOutlinedBorder border;

  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final Toolbar toolBarIndex;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ten views follow the three base values, in the same order as the field declarations; with
   * three TextView, two ImageView and two ConstraintLayout parameters, a swapped argument compiles
   * silently.
   */
  public FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EdittextOutlinedBorder border, LinearLayout ivClose,
      ImageView ivLoading, ImageView backImage, TextView nextBtn, Toolbar toolBarIndex,
      ConstraintLayout topLayout, TextView tvSub, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.border = border;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.backImage = backImage;
    this.nextBtn = nextBtn;
    this.toolBarIndex = toolBarIndex;
    this.topLayout = topLayout;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is fetched but not passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent, attaching only when attachToParent is true, and casts the returned
    // ViewDataBinding.
    return (FragmentResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached and the caller must add it.
    return (FragmentResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds over an already inflated view; the layout id tells the runtime which binding to
    // build.
    return (FragmentResetPasswordBinding) ViewDataBinding.bind(component, view, R.layout.fragment_reset_password);
  }
}
