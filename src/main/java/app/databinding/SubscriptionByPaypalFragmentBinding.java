/*
 * Exposes typed, non-null references to seventeen views of the fragment_subscription_by_paypal
 * layout: a scroll view and a toolbar, a Banner with a rectangle indicator, a plan RecyclerView,
 * header and empty ConstraintLayouts, six LinearLayout sections, a logo ImageView and three
 * TextViews. The constructor stores the views it receives. The static inflate and bind methods
 * give the layout id to ViewDataBinding, which builds the concrete binding. The short overloads
 * drop the default component and pass null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.ObservableScrollView;
import com.beldera.security.vpn.widget.banner.WelRectangleIndicator;
import com.youth.banner.Banner;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

@SuppressWarnings("unchecked")
public abstract class SubscriptionByPaypalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final WelRectangleIndicator indicator;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final RecyclerView plansList;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order: contentLayout comes before banner, and headerLayout
   * sits near the end beside noticeText and titleText. Six arguments are LinearLayouts, so
   * swapping two compiles and silently wires the wrong sections.
   */
  public SubscriptionByPaypalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, LinearLayout buttonLayout,
      LinearLayout contentLayout, Banner banner, WelRectangleIndicator indicator,
      ImageView logoImage, ConstraintLayout emptyLayout, LinearLayout footerLayout,
      ObservableScrollView scrollView, LinearLayout paymentLayout, LinearLayout planLayout,
      LinearLayout priceLayout, RecyclerView plansList, Toolbar toolbar,
      ConstraintLayout headerLayout, TextView noticeText, TextView titleText) {
    // The local field count is passed through unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.buttonLayout = buttonLayout;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.indicator = indicator;
    this.logoImage = logoImage;
    this.noticeText = noticeText;
    this.paymentLayout = paymentLayout;
    this.plansList = plansList;
    this.planLayout = planLayout;
    this.priceLayout = priceLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static SubscriptionByPaypalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and ignores it; the deprecated overload receives null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SubscriptionByPaypalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout params.
    return (SubscriptionByPaypalFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_by_paypal, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionByPaypalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SubscriptionByPaypalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the tree detached.
    return (SubscriptionByPaypalFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_by_paypal, null, false, component);
  }

  public static SubscriptionByPaypalFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SubscriptionByPaypalFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an inflated fragment_subscription_by_paypal layout.
    return (SubscriptionByPaypalFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_subscription_by_paypal);
  }
}
