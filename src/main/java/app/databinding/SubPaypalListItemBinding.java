/*
 * Abstract typed holder for the sub_paypal_list_item layout: it stores seven view references and a
 * PlanItem model, with setM left abstract for the subclass and getM returning mModel. Every static
 * factory routes to a deprecated overload, which calls ViewDataBinding.inflateInternal or bind
 * with R.layout.sub_paypal_list_item and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.binding.model.PlanItem;

import xyz.security.vpn.android.metro.R;

public abstract class SubPaypalListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewAction;

  /**
   * Written only through the subclass's setM. It has no initializer, so it reads null until then.
   */
  public PlanItem mModel;

  public SubPaypalListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutItem, ConstraintLayout layoutContent, TextView textViewTitle,
      TextView textViewAmount, TextView textViewDesc, TextView textViewStatus,
      TextView textViewAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.layoutContent = layoutContent;
    this.textViewTitle = textViewTitle;
    this.textViewAmount = textViewAmount;
    this.textViewDesc = textViewDesc;
    this.textViewStatus = textViewStatus;
    this.textViewAction = textViewAction;
  }

  /**
   * The annotation allows null; what a null model shows is up to the implementing subclass.
   */
  public abstract void setM(@Nullable PlanItem model);

  @Nullable
  public PlanItem getM() {
    return mModel;
  }

  @NonNull
  public static SubPaypalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is only looked up; a null component is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SubPaypalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: forwards to the two-argument overload, which gives inflateInternal a null
    // parent and false.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /** @deprecated */
  @NonNull
  @Deprecated
  public static SubPaypalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the item is added to root during inflation;
    // otherwise the caller attaches it.
    return ViewDataBinding.<SubPaypalListItemBinding>inflateInternal(inflater, R.layout.sub_paypal_list_item, root, attachToRoot, component);
  }

  /** @deprecated */
  @NonNull
  @Deprecated
  public static SubPaypalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned item root has no parent, so its XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<SubPaypalListItemBinding>inflateInternal(inflater, R.layout.sub_paypal_list_item, null, false, component);
  }

  public static SubPaypalListItemBinding bind(@NonNull View view) {
    // Binds an existing item view; again the lookup result is dropped and null reaches the
    // deprecated bind.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /** @deprecated */
  @Deprecated
  public static SubPaypalListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for view, and the cast narrows the result to
    // this type.
    return (SubPaypalListItemBinding)bind(component, view, R.layout.sub_paypal_list_item);
  }
}
