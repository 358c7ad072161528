/*
 * Declares the view references for the fragment_change_password layout as twelve final fields, set
 * once by the constructor, together with static factories that either inflate that layout or bind
 * a view already inflated from it. The non-deprecated factories forward to the deprecated ones
 * with a null component. Those pass the layout id to ViewDataBinding, which produces the binding
 * that is returned cast to this type. A subclass supplies the views through the constructor, and
 * nothing here reads or changes them afterwards.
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

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnToContinue;

  @NonNull
  public final EdittextOutlinedBorder inputBorder;

  @NonNull
  public final EdittextOutlinedBorder confirmBorder;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  /**
   * localFieldCount goes straight to ViewDataBinding, and the views are stored by position, so a
   * caller must pass them in parameter order, from btnToContinue first to messageText last.
   */
  public FragmentChangePasswordBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout btnToContinue, EdittextOutlinedBorder inputBorder,
      EdittextOutlinedBorder confirmBorder, ImageView logoImage, LinearLayout ivClose,
      ImageView backImage, LinearLayout buttonLayout, Toolbar toolbar,
      ConstraintLayout mainLayout, TextView titleText, TextView subtitleText, TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.btnToContinue = btnToContinue;
    this.inputBorder = inputBorder;
    this.confirmBorder = confirmBorder;
    this.logoImage = logoImage;
    this.ivClose = ivClose;
    this.backImage = backImage;
    this.buttonLayout = buttonLayout;
    this.toolbar = toolbar;
    this.mainLayout = mainLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against R.layout.fragment_change_password;
    // component may be null.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout with parent as its container and attaches it there only when
    // attachToParent is true.
    return (FragmentChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched, but the call below passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same path as above, except that parent and attachToParent are passed on unchanged.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    // Binding goes through the deprecated overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument inflate with no parent, so the inflated root gets no layout
    // params from a container and stays detached.
    return (FragmentChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }
}
