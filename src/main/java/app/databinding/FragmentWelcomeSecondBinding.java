/*
 * Declares the view references for the fragment_welcome_second layout: fourteen final fields of
 * TextView, ConstraintLayout, AppCompatImageView and MovieView types, set once by the constructor.
 * The static factories either inflate that layout or bind a view already inflated from it. The
 * overloads without a component forward to the deprecated ones with null. The deprecated ones pass
 * R.layout.fragment_welcome_second to ViewDataBinding and cast what comes back to this type.
 * Nothing in the class reads or changes the views after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.view.welcome.MovieView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentWelcomeSecondBinding extends ViewDataBinding {

  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView illustrationImage;

  @NonNull
  public final MovieView movieView;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView buttonText;

  /**
   * Each view is stored by position, so a subclass must follow the parameter order exactly; for
   * example the sixth view argument lands in imageTwo and the eleventh in imageSeven.
   */
  public FragmentWelcomeSecondBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btn, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      AppCompatImageView illustrationImage, MovieView movieView, AppCompatImageView imageTwo,
      AppCompatImageView imageThree, AppCompatImageView imageFour, AppCompatImageView imageFive,
      AppCompatImageView imageSix, AppCompatImageView imageSeven, ConstraintLayout footerLayout,
      TextView descriptionText, TextView buttonText) {
    // localFieldCount is passed through unchanged to size the parent's observed-field tracking.
    super(bindingComponent, root, localFieldCount);
    this.btn = btn;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.illustrationImage = illustrationImage;
    this.movieView = movieView;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.footerLayout = footerLayout;
    this.descriptionText = descriptionText;
    this.buttonText = buttonText;
  }

  @Deprecated
  public static FragmentWelcomeSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view against this layout id; component may be null.
    return (FragmentWelcomeSecondBinding)bind(component, view, R.layout.fragment_welcome_second);
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout with parent as its container and adds it to parent only when
    // attachToParent is true.
    return (FragmentWelcomeSecondBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_second, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWelcomeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched, but the call below passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentWelcomeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same forwarding as above, keeping parent and attachToParent.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static FragmentWelcomeSecondBinding bind(@NonNull View view) {
    // Binding goes through the deprecated overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without a container's layout params and is left
    // detached.
    return (FragmentWelcomeSecondBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_second, null, false, component);
  }
}
