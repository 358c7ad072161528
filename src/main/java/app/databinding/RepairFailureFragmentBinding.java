/*
 * Exposes typed, non-null references to thirteen views of the fragment_repair_failure layout: a
 * Switch, a close image, two ConstraintLayout containers and nine TextViews for title, message,
 * reason, three steps, retry, help and update. The constructor stores what it receives. The static
 * inflate and bind methods hand the layout id to ViewDataBinding, which builds the concrete
 * binding and supplies the views. No variables are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

@SuppressWarnings("unchecked")
public abstract class RepairFailureFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter list starts with enableSwitch and ends with updateBtn, unlike the field order.
   * Nine arguments share the TextView type, so a swapped pair compiles but points fields at the
   * wrong views.
   */
  public RepairFailureFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch enableSwitch, ConstraintLayout clFeedback,
      ConstraintLayout headerLayout, AppCompatImageView closeBtn, TextView titleText,
      TextView messageText, TextView reasonText, TextView stepOneText, TextView stepTwoText,
      TextView stepThreeText, TextView retryText, TextView helpText, TextView updateBtn) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableSwitch = enableSwitch;
    this.clFeedback = clFeedback;
    this.headerLayout = headerLayout;
    this.closeBtn = closeBtn;
    this.titleText = titleText;
    this.messageText = messageText;
    this.reasonText = reasonText;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.stepThreeText = stepThreeText;
    this.retryText = retryText;
    this.helpText = helpText;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public static RepairFailureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but discarded, and null is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static RepairFailureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates with the fragment_repair_failure layout id. attachToRoot decides whether root
    // becomes the parent or only supplies layout params.
    return (RepairFailureFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_repair_failure, root, attachToRoot, component);
  }

  @NonNull
  public static RepairFailureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static RepairFailureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached.
    return (RepairFailureFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_repair_failure, null, false, component);
  }

  public static RepairFailureFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static RepairFailureFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated fragment_repair_failure layout.
    return (RepairFailureFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_repair_failure);
  }
}
