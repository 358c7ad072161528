/*
 * Abstract typed holder for the fragment_main layout: its constructor stores the views and include
 * bindings that a subclass extracts, and its static factories inflate or bind that layout. Each
 * non-deprecated factory fetches DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_main and casts the result. Every field is final, so a binding's view
 * references are fixed once the constructor returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;
import com.beldera.security.vpn.widget.curved.CurvedLayout;

import xyz.security.vpn.android.metro.R;

/**
 * Holds only view references; variables, dirty flags and executeBindings are left to a subclass
 * such as FragmentHomeBinding.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final CurvedLayout bottomSheet;

  @NonNull
  public final CircularProgressBar circleCpb;

  @NonNull
  public final ConstraintLayout giftCl;

  @NonNull
  public final AppCompatImageView giftCloseIv;

  @NonNull
  public final AppCompatImageView giftIv;

  @NonNull
  public final ImageView ivBtnStatus;

  @NonNull
  public final ImageView ivConnectBg;

  @NonNull
  public final ImageView ivConnectedBg;

  @NonNull
  public final LinearLayout ivNav;

  @NonNull
  public final LinearLayout ivPersonal;

  @NonNull
  public final ImageView imageViewPersonalIcon;

  /**
   * In FragmentHomeBinding this receives the layout root from slot 0.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout layoutBgConnect;

  /**
   * The include bindings: fragment_main holds each include, so none is null.
   */
  @NonNull
  public final IncludedConnectedButtonBinding layoutConnectedBtn;

  @NonNull
  public final LayoutCountdownTimerBinding layoutCountdownTimer;

  @NonNull
  public final AutoSelectServerBinding layoutServerSelect;

  @NonNull
  public final PersonalDialogTipBinding layoutTipSetAccount;

  @NonNull
  public final IncludedPanelBinding layoutVipDiscountTip;

  @NonNull
  public final IncludedListBinding layoutVipExpiredTip;

  @NonNull
  public final IncludedListBinding layoutVipExpiredTipConnected;

  @NonNull
  public final ConstraintLayout pbCl;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RecyclerView rvIndexList;

  @NonNull
  public final Toolbar toolBarIndex;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameter order is the contract with subclasses, which pass their casts in exactly this order,
   * so inserting or reordering a parameter means changing every super call. _localFieldCount goes
   * to ViewDataBinding as the number of observable fields the subclass watches;
   * FragmentHomeBinding passes 0.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CurvedLayout bottomSheet, CircularProgressBar circleCpb, ConstraintLayout giftCl,
      AppCompatImageView giftCloseIv, AppCompatImageView giftIv, ImageView ivBtnStatus,
      ImageView ivConnectBg, ImageView ivConnectedBg, LinearLayout ivNav, LinearLayout ivPersonal,
      ImageView imageViewPersonalIcon, ConstraintLayout constraintLayout, LinearLayout layoutBgConnect,
      IncludedConnectedButtonBinding layoutConnectedBtn, LayoutCountdownTimerBinding layoutCountdownTimer,
      AutoSelectServerBinding layoutServerSelect, PersonalDialogTipBinding layoutTipSetAccount,
      IncludedPanelBinding layoutVipDiscountTip, IncludedListBinding layoutVipExpiredTip,
      IncludedListBinding layoutVipExpiredTipConnected, ConstraintLayout pbCl,
      RelativeLayout progressBar, RecyclerView rvIndexList, Toolbar toolBarIndex,
      ConstraintLayout topLayout, TextView tvHomeTitle, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.circleCpb = circleCpb;
    this.giftCl = giftCl;
    this.giftCloseIv = giftCloseIv;
    this.giftIv = giftIv;
    this.ivBtnStatus = ivBtnStatus;
    this.ivConnectBg = ivConnectBg;
    this.ivConnectedBg = ivConnectedBg;
    this.ivNav = ivNav;
    this.ivPersonal = ivPersonal;
    this.imageViewPersonalIcon = imageViewPersonalIcon;
    this.constraintLayout = constraintLayout;
    this.layoutBgConnect = layoutBgConnect;
    this.layoutConnectedBtn = layoutConnectedBtn;
    this.layoutCountdownTimer = layoutCountdownTimer;
    this.layoutServerSelect = layoutServerSelect;
    this.layoutTipSetAccount = layoutTipSetAccount;
    this.layoutVipDiscountTip = layoutVipDiscountTip;
    this.layoutVipExpiredTip = layoutVipExpiredTip;
    this.layoutVipExpiredTipConnected = layoutVipExpiredTipConnected;
    this.pbCl = pbCl;
    this.progressBar = progressBar;
    this.rvIndexList = rvIndexList;
    this.toolBarIndex = toolBarIndex;
    this.topLayout = topLayout;
    this.tvHomeTitle = tvHomeTitle;
    this.tvTips = tvTips;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and passed on
    // attachToRoot is forwarded unchanged. When root is null, the flag has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment through the two-argument deprecated overload, which
   * passes null and false to inflateInternal.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_main and returns the binding, typed by the
    // explicit type argument. For example, inflate(inflater, container, false) gives the root
    // layout params from container but leaves it to the caller to add the view.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /** @deprecated */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached, and its XML layout params are
    // not resolved against any container.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    // The default component is looked up and the view is bound with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for view, and the cast narrows the
    // ViewDataBinding result to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
