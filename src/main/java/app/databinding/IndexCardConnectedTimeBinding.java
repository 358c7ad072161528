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

import app.model.TimeTrafficItem;

import xyz.security.vpn.android.metro.R;

import androidx.databinding.DataBindingUtil;

/**
 * The type Index card connected time binding.
 */
public abstract class IndexCardConnectedTimeBinding extends ViewDataBinding {
  /**
   * The Root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Iv first.
   */
  @NonNull
  public final ImageView ivFirst;

  /**
   * The Iv second.
   */
  @NonNull
  public final ImageView ivSecond;

  /**
   * The Layout first.
   */
  @NonNull
  public final ConstraintLayout layoutFirst;

  /**
   * The Layout second.
   */
  @NonNull
  public final ConstraintLayout layoutSecond;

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
   * The Tv fourth.
   */
  @NonNull
  public final TextView tvFourth;

  /**
   * The Tv fifth.
   */
  @NonNull
  public final TextView tvFifth;

  /**
   * The Model.
   */
  public TimeTrafficItem model;

  /**
   * Instantiates a new Index card connected time binding.
   *
   * @param bindingComponent the binding component
   * @param rootView         the root view
   * @param localFieldCount  the local field count
   * @param root             the root
   * @param ivFirst          the iv first
   * @param ivSecond         the iv second
   * @param layoutFirst      the layout first
   * @param layoutSecond     the layout second
   * @param tvFirst          the tv first
   * @param tvSecond         the tv second
   * @param tvThird          the tv third
   * @param tvFourth         the tv fourth
   * @param tvFifth          the tv fifth
   */
  public IndexCardConnectedTimeBinding(Object bindingComponent, View rootView, int localFieldCount,
      ConstraintLayout root, ImageView ivFirst, ImageView ivSecond, ConstraintLayout layoutFirst,
      ConstraintLayout layoutSecond, TextView tvFirst, TextView tvSecond, TextView tvThird,
      TextView tvFourth, TextView tvFifth) {
    // localFieldCount comes from the concrete subclass and sizes the observed-field slots.
    super(bindingComponent, rootView, localFieldCount);
    // The model field is not set here. It stays null until setM or a direct assignment stores one.
    this.root = root;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
  }

  /**
   * Bind index card connected time binding.
   *
   * @param view the view
   * @return the index card connected time binding
   */
  @NonNull
  public static IndexCardConnectedTimeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated index_card_item_connected_time layout for the cast
    // in the delegate to hold.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflate index card connected time binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the index card connected time binding
   */
  @NonNull
  public static IndexCardConnectedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect. With a non-null root and attachToRoot true,
    // the card is added to root.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Gets model.
   *
   * @return the model
   */
  public TimeTrafficItem getM() {
    // Returns whatever is in the public model field, which may be null if nothing has been
    // assigned.
    return model;
  }

  /**
   * Sets model.
   *
   * @param model the model
   */
  public abstract void setM(TimeTrafficItem model);

  /**
   * Bind index card connected time binding.
   *
   * @param view      the view
   * @param component the binding component
   * @return the index card connected time binding
   */
  @Deprecated
  @NonNull
  public static IndexCardConnectedTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties this class to index_card_item_connected_time. A binding for any other
    // layout fails the cast with a ClassCastException.
    return (IndexCardConnectedTimeBinding) ViewDataBinding.bind(component, view, R.layout.index_card_item_connected_time);
  }

  /**
   * Inflate index card connected time binding.
   *
   * @param inflater     the inflater
   * @param root         the root
   * @param attachToRoot the attach to root
   * @param component    the binding component
   * @return the index card connected time binding
   */
  @Deprecated
  @NonNull
  public static IndexCardConnectedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root when root is non-null, even if attachToRoot is false.
    return (IndexCardConnectedTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_connected_time, root, attachToRoot, component);
  }

  /**
   * Inflate index card connected time binding.
   *
   * @param inflater the inflater
   * @return the index card connected time binding
   */
  @NonNull
  public static IndexCardConnectedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must add the returned root to a container.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflate index card connected time binding.
   *
   * @param inflater  the inflater
   * @param component the binding component
   * @return the index card connected time binding
   */
  @Deprecated
  @NonNull
  public static IndexCardConnectedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return (IndexCardConnectedTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_connected_time, null, false, component);
  }
}
