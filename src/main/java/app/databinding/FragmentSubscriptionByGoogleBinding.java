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

/**
 * The type Fragment subscription by google binding.
 */
public abstract class FragmentSubscriptionByGoogleBinding extends ViewDataBinding {
  /**
   * The Tv first.
   */
  public final TextView tvFirst;

  /**
   * The Layout first.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  /**
   * The Layout second.
   */
  @NonNull
  public final LinearLayout layoutSecond;

  /**
   * The Banner.
   */
  public final Banner banner;

  /**
   * The Indicator.
   */
  public final WelRectangleIndicator indicator;

  /**
   * The Iv image.
   */
  public final ImageView ivImage;

  /**
   * The Layout header.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * The Layout third.
   */
  @NonNull
  public final LinearLayout layoutThird;

  /**
   * The Scroll view.
   */
  public final ObservableScrollView scrollView;

  /**
   * The Layout fourth.
   */
  @NonNull
  public final LinearLayout layoutFourth;

  /**
   * The Layout fifth.
   */
  @NonNull
  public final LinearLayout layoutFifth;

  /**
   * The Layout sixth.
   */
  @NonNull
  public final LinearLayout layoutSixth;

  /**
   * The Recycler view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The Layout root.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * The Tv title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The Tv subtitle.
   */
  @NonNull
  public final TextView tvSubtitle;

  /**
   * Instantiates a new Fragment subscription by google binding.
   *
   * @param bindingComponent    the binding component
   * @param root                the root
   * @param localFieldCount     the local field count
   * @param tvFirst             the tv first
   * @param layoutFirst         the layout first
   * @param layoutSecond        the layout second
   * @param banner              the banner
   * @param indicator           the indicator
   * @param ivImage             the iv image
   * @param layoutHeader        the layout header
   * @param layoutThird         the layout third
   * @param scrollView          the scroll view
   * @param layoutFourth        the layout fourth
   * @param layoutFifth         the layout fifth
   * @param layoutSixth         the layout sixth
   * @param recyclerView        the recycler view
   * @param toolbar             the toolbar
   * @param layoutRoot          the layout root
   * @param tvTitle             the tv title
   * @param tvSubtitle          the tv subtitle
   */
  public FragmentSubscriptionByGoogleBinding(Object bindingComponent, View root,
      int localFieldCount, TextView tvFirst, LinearLayout layoutFirst, LinearLayout layoutSecond,
      Banner banner, WelRectangleIndicator indicator, ImageView ivImage,
      ConstraintLayout layoutHeader, LinearLayout layoutThird, ObservableScrollView scrollView,
      LinearLayout layoutFourth, LinearLayout layoutFifth, LinearLayout layoutSixth,
      RecyclerView recyclerView, Toolbar toolbar, ConstraintLayout layoutRoot, TextView tvTitle,
      TextView tvSubtitle) {
    // localFieldCount is passed through unchanged and sizes the observed-field slots of the
    // concrete subclass.
    super(bindingComponent, root, localFieldCount);
    // tvFirst, banner, indicator, ivImage and scrollView carry no @NonNull, unlike the rest, so
    // callers get no non-null guarantee for those five.
    this.tvFirst = tvFirst;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    // The banner and indicator are stored as separate fields. Any link between them has to be made
    // by the code that uses this binding.
    this.banner = banner;
    this.indicator = indicator;
    this.ivImage = ivImage;
    this.layoutHeader = layoutHeader;
    this.layoutThird = layoutThird;
    // scrollView is an ObservableScrollView, so scroll listeners are attached through that type
    // rather than through a plain ScrollView.
    this.scrollView = scrollView;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.layoutRoot = layoutRoot;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Bind fragment subscription by google binding.
   *
   * @param view the view
   * @return the fragment subscription by google binding
   */
  @NonNull
  public static FragmentSubscriptionByGoogleBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_subscription_by_google layout for the cast
    // in the delegate to hold.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflate fragment subscription by google binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the fragment subscription by google binding
   */
  @NonNull
  public static FragmentSubscriptionByGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and no parent layout params are applied to the
    // inflated view.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Bind fragment subscription by google binding.
   *
   * @param view      the view
   * @param component the binding component
   * @return the fragment subscription by google binding
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionByGoogleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties this class to fragment_subscription_by_google. A binding created for any
    // other layout fails the cast with a ClassCastException.
    return (FragmentSubscriptionByGoogleBinding) ViewDataBinding.bind(component, view, R.layout.fragment_subscription_by_google);
  }

  /**
   * Inflate fragment subscription by google binding.
   *
   * @param inflater     the inflater
   * @param root         the root
   * @param attachToRoot the attach to root
   * @param component    the binding component
   * @return the fragment subscription by google binding
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionByGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned. Otherwise root only supplies layout params.
    return (FragmentSubscriptionByGoogleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_by_google, root, attachToRoot, component);
  }

  /**
   * Inflate fragment subscription by google binding.
   *
   * @param inflater the inflater
   * @return the fragment subscription by google binding
   */
  @NonNull
  public static FragmentSubscriptionByGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The fragment's container supplies the layout params once the view
    // is added.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflate fragment subscription by google binding.
   *
   * @param inflater  the inflater
   * @param component the binding component
   * @return the fragment subscription by google binding
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionByGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with root null and attachToRoot false.
    return (FragmentSubscriptionByGoogleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_by_google, null, false, component);
  }
}
