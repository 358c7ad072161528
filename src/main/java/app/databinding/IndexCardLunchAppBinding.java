package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.model.AppLaunchItem;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * The type Index card lunch app binding.
 */
public abstract class IndexCardLunchAppBinding extends ViewDataBinding {
  /**
   * The Root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Iv icon.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  /**
   * The Layout app.
   */
  @NonNull
  public final LinearLayout layoutApp;

  /**
   * The Model.
   */
  public AppLaunchItem model;

  /**
   * Instantiates a new Index card lunch app binding.
   *
   * @param bindingComponent the binding component
   * @param rootView         the root view
   * @param localFieldCount  the local field count
   * @param root             the root
   * @param ivIcon           the iv icon
   * @param layoutApp        the layout app
   */
  public IndexCardLunchAppBinding(Object bindingComponent, View rootView, int localFieldCount,
      ConstraintLayout root, ShapeableImageView ivIcon, LinearLayout layoutApp) {
    // root is the top ConstraintLayout of index_card_item_lunch_app, held apart from the rootView
    // passed to the library.
    super(bindingComponent, rootView, localFieldCount);
    this.root = root;
    this.ivIcon = ivIcon;
    this.layoutApp = layoutApp;
  }

  /**
   * Bind index card lunch app binding.
   *
   * @param view the view
   * @return the index card lunch app binding
   */
  @NonNull
  public static IndexCardLunchAppBinding bind(@NonNull View view) {
    // The view must be the root of an inflated index_card_item_lunch_app layout for the cast in
    // the delegate to hold.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflate index card lunch app binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the index card lunch app binding
   */
  @NonNull
  public static IndexCardLunchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect. With a non-null root and attachToRoot true,
    // the item is added to root.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Gets model.
   *
   * @return the model
   */
  public AppLaunchItem getM() {
    // Returns the public model field as it stands. It is null until something assigns it.
    return model;
  }

  /**
   * Sets model.
   *
   * @param model the model
   */
  public abstract void setM(AppLaunchItem model);

  /**
   * Bind index card lunch app binding.
   *
   * @param view      the view
   * @param component the binding component
   * @return the index card lunch app binding
   */
  @Deprecated
  @NonNull
  public static IndexCardLunchAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties this class to index_card_item_lunch_app. A binding for any other layout
    // fails the cast.
    return (IndexCardLunchAppBinding) ViewDataBinding.bind(component, view, R.layout.index_card_item_lunch_app);
  }

  /**
   * Inflate index card lunch app binding.
   *
   * @param inflater     the inflater
   * @param root         the root
   * @param attachToRoot the attach to root
   * @param component    the binding component
   * @return the index card lunch app binding
   */
  @Deprecated
  @NonNull
  public static IndexCardLunchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root whenever root is non-null, even with attachToRoot false.
    return (IndexCardLunchAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_lunch_app, root, attachToRoot, component);
  }

  /**
   * Inflate index card lunch app binding.
   *
   * @param inflater the inflater
   * @return the index card lunch app binding
   */
  @NonNull
  public static IndexCardLunchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The item has no parent and no layout params until it is added to a
    // container.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflate index card lunch app binding.
   *
   * @param inflater  the inflater
   * @param component the binding component
   * @return the index card lunch app binding
   */
  @Deprecated
  @NonNull
  public static IndexCardLunchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return (IndexCardLunchAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_lunch_app, null, false, component);
  }
}
