/*
 * Declares the view references for the fragment_setting layout: four RelativeLayout rows and two
 * TextViews, held in final fields set once by the constructor. The static factories inflate that
 * layout or bind an existing view of it. The shorter overloads forward with a null component to
 * the deprecated ones, which hand the layout id to ViewDataBinding and cast the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout layoutAbout;

  @NonNull
  public final RelativeLayout layoutGeneral;

  @NonNull
  public final RelativeLayout layoutMyAccount;

  @NonNull
  public final RelativeLayout layoutVpn;

  @NonNull
  public final TextView aboutVersionText;

  @NonNull
  public final TextView accountStatusText;

  /**
   * The views are stored by position, so a subclass must pass them in parameter order, from
   * layoutAbout to accountStatusText.
   */
  public FragmentSettingBinding(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout layoutAbout, RelativeLayout layoutGeneral, RelativeLayout layoutMyAccount,
      RelativeLayout layoutVpn, TextView aboutVersionText, TextView accountStatusText) {
    super(bindingComponent, root, localFieldCount);
    this.layoutAbout = layoutAbout;
    this.layoutGeneral = layoutGeneral;
    this.layoutMyAccount = layoutMyAccount;
    this.layoutVpn = layoutVpn;
    this.aboutVersionText = aboutVersionText;
    this.accountStatusText = accountStatusText;
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view against R.layout.fragment_setting; component may
    // be null.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_setting with parent as its container, attaching only when attachToParent
    // is true.
    return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component and with no parent or attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // The default component is fetched, but the binding is made with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }
}
