package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * The type Fragment setting udp binding.
 */
public abstract class FragmentSettingUdpBinding extends ViewDataBinding {
  /**
   * The Iv bt.
   */
  @NonNull
  public final AppCompatImageView ivBt;

  /**
   * The Iv game.
   */
  @NonNull
  public final AppCompatImageView ivGame;

  /**
   * The Iv voip.
   */
  @NonNull
  public final AppCompatImageView ivVoip;

  /**
   * The Line.
   */
  @NonNull
  public final View line;

  /**
   * The Line 2.
   */
  @NonNull
  public final View line2;

  /**
   * The Tv bt.
   */
  @NonNull
  public final TextView tvBt;

  /**
   * The Tv udp recommend.
   */
  @NonNull
  public final TextView tvUdpRecommend;

  /**
   * The Udp rl.
   */
  @NonNull
  public final RelativeLayout udpRl;

  /**
   * The Udp switch.
   */
  @NonNull
  public final Switch udpSwitch;

  /**
   * The Udp switch layout.
   */
  @NonNull
  public final LinearLayout udpSwitchLayout;

  /**
   * Instantiates a new Fragment setting udp binding.
   *
   * @param bindingComponent the binding component
   * @param root             the root
   * @param localFieldCount  the local field count
   * @param ivBt             the iv bt
   * @param ivGame           the iv game
   * @param ivVoip           the iv voip
   * @param line             the line
   * @param line2            the line 2
   * @param tvBt             the tv bt
   * @param tvUdpRecommend   the tv udp recommend
   * @param udpRl            the udp rl
   * @param udpSwitch        the udp switch
   * @param udpSwitchLayout  the udp switch layout
   */
  public FragmentSettingUdpBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivBt,
      AppCompatImageView ivGame, AppCompatImageView ivVoip, View line, View line2, TextView tvBt,
      TextView tvUdpRecommend, RelativeLayout udpRl, Switch udpSwitch, LinearLayout udpSwitchLayout) {
    // localFieldCount is the number of observable slots a subclass tracks.
    // FragmentSettingUdpBindingImpl passes 0, so no model change is ever observed here.
    super(bindingComponent, root, localFieldCount);
    // Views are stored exactly as passed. The subclass decides which bindings slot feeds which
    // field, so a mix-up there lands in the wrong field without any error.
    this.ivBt = ivBt;
    this.ivGame = ivGame;
    this.ivVoip = ivVoip;
    this.line = line;
    this.line2 = line2;
    this.tvBt = tvBt;
    this.tvUdpRecommend = tvUdpRecommend;
    this.udpRl = udpRl;
    this.udpSwitch = udpSwitch;
    this.udpSwitchLayout = udpSwitchLayout;
  }

  /**
   * Bind fragment setting udp binding.
   *
   * @param view the view
   * @return the fragment setting udp binding
   */
  @NonNull
  public static FragmentSettingUdpBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_setting_udp layout, or the cast in the
    // two-argument bind cannot hold.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflate fragment setting udp binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the fragment setting udp binding
   */
  @NonNull
  public static FragmentSettingUdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and no parent layout params are applied to the
    // inflated view.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Bind fragment setting udp binding.
   *
   * @param view      the view
   * @param component the binding component
   * @return the fragment setting udp binding
   */
  @Deprecated
  @NonNull
  public static FragmentSettingUdpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties this class to fragment_setting_udp. A binding created for any other
    // layout fails the cast with a ClassCastException.
    return (FragmentSettingUdpBinding) ViewDataBinding.bind(component, view, R.layout.fragment_setting_udp);
  }

  /**
   * Inflate fragment setting udp binding.
   *
   * @param inflater     the inflater
   * @param root         the root
   * @param attachToRoot the attach to root
   * @param component    the binding component
   * @return the fragment setting udp binding
   */
  @Deprecated
  @NonNull
  public static FragmentSettingUdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return (FragmentSettingUdpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_udp, root, attachToRoot, component);
  }

  /**
   * Inflate fragment setting udp binding.
   *
   * @param inflater the inflater
   * @return the fragment setting udp binding
   */
  @NonNull
  public static FragmentSettingUdpBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates detached, with no parent. The root view gets no layout params until it is added to
    // a container.
    return inflate(inflater, null);
  }

  /**
   * Inflate fragment setting udp binding.
   *
   * @param inflater  the inflater
   * @param component the binding component
   * @return the fragment setting udp binding
   */
  @Deprecated
  @NonNull
  public static FragmentSettingUdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return (FragmentSettingUdpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_udp, null, false, component);
  }
}
