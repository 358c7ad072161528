/*
 * Exposes typed, non-null references to forty-four views of the fragment_setting_vpn layout:
 * RelativeLayout and LinearLayout rows, TextView labels, six Switch toggles and one ImageView. It
 * declares no variables, so a caller reads and writes these views directly rather than through
 * bound expressions. The constructor stores every view it receives. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which builds the concrete binding and supplies
 * the views in constructor order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

@SuppressWarnings("unchecked")
public abstract class VpnSettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutProxy;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final RelativeLayout proxyRule;

  @NonNull
  public final TextView aboutText;

  /**
   * One of six Switch fields; the others are dnsOverTcpSwitch, killSwitch, tunnelSwitch,
   * ruleSwitch and logSwitch.
   */
  @NonNull
  public final Switch autoConnectSwitch;

  /**
   * An ImageView, separate from the killSwitch Switch and the layoutKill RelativeLayout. The
   * constructor takes it right after killSwitch.
   */
  @NonNull
  public final ImageView killSwitchArrowIv;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dnsText;

  @NonNull
  public final RelativeLayout dnsLayout;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final LinearLayout ikeLayout;

  @NonNull
  public final TextView ikeText;

  @NonNull
  public final LinearLayout natLayout;

  @NonNull
  public final TextView natText;

  @NonNull
  public final RelativeLayout ipLayout;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Switch dnsOverTcpSwitch;

  @NonNull
  public final TextView licenseText;

  /**
   * Passed second to last, just before helpText.
   */
  @NonNull
  public final RelativeLayout udpRl;

  @NonNull
  public final LinearLayout mtuLayout;

  @NonNull
  public final TextView mtuText;

  @NonNull
  public final Switch logSwitch;

  @NonNull
  public final LinearLayout logLayout;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView portText;

  @NonNull
  public final RelativeLayout layoutKill;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final Switch ruleSwitch;

  @NonNull
  public final RelativeLayout ruleLayout;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView serverText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Switch tunnelSwitch;

  @NonNull
  public final LinearLayout tunnelLayout;

  @NonNull
  public final TextView tunnelText;

  @NonNull
  public final RelativeLayout timeoutLayout;

  @NonNull
  public final TextView timeoutText;

  @NonNull
  public final TextView versionText;

  /**
   * Declared last here but passed as the seventh view argument, between protocolLayout and
   * killSwitchArrowIv.
   */
  @NonNull
  public final Switch killSwitch;

  /**
   * The 44 view arguments follow their own order, not the field order: 21 TextViews, 8
   * LinearLayouts, 8 RelativeLayouts, 6 Switches and 1 ImageView. Because so many share a type,
   * passing two in the wrong positions still compiles and makes a field point at the wrong row, so
   * a subclass must match this list exactly.
   */
  public VpnSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch autoConnectSwitch, TextView serverText, TextView statusText, Switch dnsOverTcpSwitch,
      TextView protocolText, LinearLayout protocolLayout, Switch killSwitch, ImageView killSwitchArrowIv,
      TextView portText, TextView dnsText, RelativeLayout dnsLayout, LinearLayout mtuLayout,
      RelativeLayout ipLayout, LinearLayout routeLayout, RelativeLayout layoutKill,
      LinearLayout dataLayout, RelativeLayout layoutProxy, LinearLayout ikeLayout,
      LinearLayout tunnelLayout, RelativeLayout timeoutLayout, LinearLayout natLayout,
      RelativeLayout ruleLayout, LinearLayout logLayout, RelativeLayout proxyRule,
      TextView mtuText, TextView ipText, TextView routeText, TextView dataText, TextView accountText,
      TextView ikeText, Switch tunnelSwitch, TextView tunnelText, TextView timeoutText,
      TextView natText, Switch ruleSwitch, TextView ruleText, Switch logSwitch, TextView logText,
      TextView aboutText, TextView versionText, TextView feedbackText, TextView licenseText,
      RelativeLayout udpRl, TextView helpText) {
    // No observable fields are declared here, so the count is handed through from the subclass as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoConnectSwitch = autoConnectSwitch;
    this.serverText = serverText;
    this.statusText = statusText;
    this.dnsOverTcpSwitch = dnsOverTcpSwitch;
    this.protocolText = protocolText;
    this.protocolLayout = protocolLayout;
    this.killSwitch = killSwitch;
    this.killSwitchArrowIv = killSwitchArrowIv;
    this.portText = portText;
    this.dnsText = dnsText;
    this.dnsLayout = dnsLayout;
    this.mtuLayout = mtuLayout;
    this.ipLayout = ipLayout;
    this.routeLayout = routeLayout;
    this.layoutKill = layoutKill;
    this.dataLayout = dataLayout;
    this.layoutProxy = layoutProxy;
    this.ikeLayout = ikeLayout;
    this.tunnelLayout = tunnelLayout;
    this.timeoutLayout = timeoutLayout;
    this.natLayout = natLayout;
    this.ruleLayout = ruleLayout;
    this.logLayout = logLayout;
    this.proxyRule = proxyRule;
    this.mtuText = mtuText;
    this.ipText = ipText;
    this.routeText = routeText;
    this.dataText = dataText;
    this.accountText = accountText;
    this.ikeText = ikeText;
    this.tunnelSwitch = tunnelSwitch;
    this.tunnelText = tunnelText;
    this.timeoutText = timeoutText;
    this.natText = natText;
    this.ruleSwitch = ruleSwitch;
    this.ruleText = ruleText;
    this.logSwitch = logSwitch;
    this.logText = logText;
    this.aboutText = aboutText;
    this.versionText = versionText;
    this.feedbackText = feedbackText;
    this.licenseText = licenseText;
    this.udpRl = udpRl;
    this.helpText = helpText;
  }

  @NonNull
  public static VpnSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and ignores it; null goes to the deprecated overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static VpnSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends its layout
    // params so the layout's sizes resolve.
    return (VpnSettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_vpn, root, attachToRoot, component);
  }

  @NonNull
  public static VpnSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Chains to the two-argument overload, which inflates with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static VpnSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and attachToRoot is false.
    return (VpnSettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_vpn, null, false, component);
  }

  public static VpnSettingFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static VpnSettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated fragment_setting_vpn layout; the result is cast to this
    // type.
    return (VpnSettingFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_setting_vpn);
  }
}
