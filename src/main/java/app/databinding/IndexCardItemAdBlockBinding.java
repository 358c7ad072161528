/*
 * Declares the abstract data-binding holder for the index_card_item_ad_block layout: three icon
 * and title pairs inside a constraint container, plus one AdStatusItem variable. The generated
 * subclass implements setM, and getM reads back the stored model. Static inflate and bind
 * overloads create instances through ViewDataBinding with this layout id, and the overloads
 * without a component pass null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.model.AdStatusItem;

import xyz.security.vpn.android.metro.R;

public abstract class IndexCardItemAdBlockBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView titleThree;

  /**
   * Backing value for getM. It is null until something assigns it, and getM returns it unchanged,
   * so readers must handle null.
   */
  public AdStatusItem mModel;

  /**
   * The icon and title arguments arrive in the same one-to-three order as the fields they fill.
   */
  public IndexCardItemAdBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      TextView titleOne, TextView titleTwo, TextView titleThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
  }

  /**
   * Implemented by the generated subclass. Null is accepted and is also the model's initial state.
   */
  public abstract void setM(@Nullable AdStatusItem model);

  @Nullable
  public AdStatusItem getM() {
    return mModel;
  }

  @NonNull
  public static IndexCardItemAdBlockBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static IndexCardItemAdBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static IndexCardItemAdBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every creation path ends here or in ViewDataBinding.bind, both keyed by the
    // index_card_item_ad_block layout id, so the result can be cast back to this type.
    return (IndexCardItemAdBlockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_ad_block, root, attachToRoot, component);
  }

  @NonNull
  public static IndexCardItemAdBlockBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static IndexCardItemAdBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (IndexCardItemAdBlockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_ad_block, null, false, component);
  }

  @Deprecated
  @NonNull
  public static IndexCardItemAdBlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (IndexCardItemAdBlockBinding)ViewDataBinding.bind(component, view, R.layout.index_card_item_ad_block);
  }
}
