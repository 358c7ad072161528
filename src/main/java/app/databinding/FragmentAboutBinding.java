package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * The type Fragment about binding.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {

  /**
   * The Iv logo.
   */
  public final ImageView ivLogo;

  /**
   * The Layout first.
   */
  @NonNull
  public final RelativeLayout rvPrivacy;

  /**
   * The Layout second.
   */
  @NonNull
  public final RelativeLayout rvSub;

  /**
   * The Layout third.
   */
  @NonNull
  public final RelativeLayout rvTerms;

  /**
   * The Tv first.
   */
  @NonNull
  public final TextView tvFirst;

  /**
   * The Tv second.
   */
  @NonNull
  public final TextView tvSecond;

  /**
   * The Tv third.
   */
  @NonNull
  public final TextView tvThird;

  /**
   * Instantiates a new Fragment about binding.
   *
   * @param bindingComponent  the binding component
   * @param root              the root
   * @param localFieldCount   the local field count
   * @param ivLogo            the iv logo
   * @param rvPrivacy       the layout first
   * @param rvSub      the layout second
   * @param rvTerms       the layout third
   * @param tvFirst           the tv first
   * @param tvSecond          the tv second
   * @param tvThird           the tv third
   */
  public FragmentAboutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView ivLogo, RelativeLayout rvPrivacy, RelativeLayout rvSub,
      RelativeLayout rvTerms, TextView tvFirst, TextView tvSecond, TextView tvThird) {
    // localFieldCount is passed through unchanged and sizes the observed-field slots of the
    // subclass.
    super(bindingComponent, root, localFieldCount);
    // ivLogo carries no @NonNull, unlike the other views, so callers get no non-null guarantee for
    // it.
    this.ivLogo = ivLogo;
    this.rvPrivacy = rvPrivacy;
    this.rvSub = rvSub;
    this.rvTerms = rvTerms;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  /**
   * Bind fragment about binding.
   *
   * @param view the view
   * @return the fragment about binding
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_about layout for the cast in the delegate
    // to hold.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflate fragment about binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the fragment about binding
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and no parent layout params are applied.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Bind fragment about binding.
   *
   * @param view      the view
   * @param component the binding component
   * @return the fragment about binding
   */
  @Deprecated
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties this class to fragment_about. A binding for another layout fails the
    // cast.
    return (FragmentAboutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_about);
  }

  /**
   * Inflate fragment about binding.
   *
   * @param inflater     the inflater
   * @param root         the root
   * @param attachToRoot the attach to root
   * @param component    the binding component
   * @return the fragment about binding
   */
  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return (FragmentAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  /**
   * Inflate fragment about binding.
   *
   * @param inflater the inflater
   * @return the fragment about binding
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The fragment's container supplies the layout params later.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflate fragment about binding.
   *
   * @param inflater  the inflater
   * @param component the binding component
   * @return the fragment about binding
   */
  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with root null and attachToRoot false.
    return (FragmentAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }
}
