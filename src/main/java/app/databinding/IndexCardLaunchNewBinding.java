package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * The type Index card launch new binding.
 */
public abstract class IndexCardLaunchNewBinding extends ViewDataBinding {
  /**
   * The Root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Iv app 1.
   */
  @NonNull
  public final ImageView ivApp1;

  /**
   * The Iv app 2.
   */
  @NonNull
  public final ImageView ivApp2;

  /**
   * The Iv app 3.
   */
  @NonNull
  public final ImageView ivApp3;

  /**
   * The Iv app 4.
   */
  @NonNull
  public final ImageView ivApp4;

  /**
   * The Iv app 5.
   */
  @NonNull
  public final ImageView ivApp5;

  /**
   * The Layout app 1.
   */
  @NonNull
  public final LinearLayout layoutApp1;

  /**
   * The Layout app 2.
   */
  @NonNull
  public final LinearLayout layoutApp2;

  /**
   * The Layout app 3.
   */
  @NonNull
  public final LinearLayout layoutApp3;

  /**
   * The Layout app 4.
   */
  @NonNull
  public final LinearLayout layoutApp4;

  /**
   * The Layout app 5.
   */
  @NonNull
  public final LinearLayout layoutApp5;

  /**
   * The Tv card title.
   */
  @NonNull
  public final TextView tvCardTitle;

  /**
   * Instantiates a new Index card launch new binding.
   *
   * @param bindingComponent the binding component
   * @param rootView         the root view
   * @param localFieldCount  the local field count
   * @param root             the root
   * @param ivApp1           the iv app 1
   * @param ivApp2           the iv app 2
   * @param ivApp3           the iv app 3
   * @param ivApp4           the iv app 4
   * @param ivApp5           the iv app 5
   * @param layoutApp1       the layout app 1
   * @param layoutApp2       the layout app 2
   * @param layoutApp3       the layout app 3
   * @param layoutApp4       the layout app 4
   * @param layoutApp5       the layout app 5
   * @param tvCardTitle      the tv card title
   */
  public IndexCardLaunchNewBinding(Object bindingComponent, View rootView, int localFieldCount,
      ConstraintLayout root, ImageView ivApp1, ImageView ivApp2, ImageView ivApp3, ImageView ivApp4,
      ImageView ivApp5, LinearLayout layoutApp1, LinearLayout layoutApp2, LinearLayout layoutApp3,
      LinearLayout layoutApp4, LinearLayout layoutApp5, TextView tvCardTitle) {
    // localFieldCount comes from the subclass. IndexCardLaunchNewBindingImpl passes 0, so this
    // card observes no model fields.
    super(bindingComponent, rootView, localFieldCount);
    // root is the ConstraintLayout at the top of index_card_item_launch_new. It is separate from
    // the View passed as rootView, though the subclass fills it from the same slot 0.
    this.root = root;
    this.ivApp1 = ivApp1;
    this.ivApp2 = ivApp2;
    this.ivApp3 = ivApp3;
    this.ivApp4 = ivApp4;
    this.ivApp5 = ivApp5;
    this.layoutApp1 = layoutApp1;
    this.layoutApp2 = layoutApp2;
    this.layoutApp3 = layoutApp3;
    this.layoutApp4 = layoutApp4;
    this.layoutApp5 = layoutApp5;
    this.tvCardTitle = tvCardTitle;
  }

  /**
   * Bind index card launch new binding.
   *
   * @param view the view
   * @return the index card launch new binding
   */
  @NonNull
  public static IndexCardLaunchNewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated index_card_item_launch_new layout for the cast in
    // the delegate to hold.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflate index card launch new binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the index card launch new binding
   */
  @NonNull
  public static IndexCardLaunchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect. With a non-null root and attachToRoot true,
    // the card is added to root.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Bind index card launch new binding.
   *
   * @param view      the view
   * @param component the binding component
   * @return the index card launch new binding
   */
  @Deprecated
  @NonNull
  public static IndexCardLaunchNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id fixes which layout this class accepts. A binding for another layout fails the
    // cast.
    return (IndexCardLaunchNewBinding) ViewDataBinding.bind(component, view, R.layout.index_card_item_launch_new);
  }

  /**
   * Inflate index card launch new binding.
   *
   * @param inflater     the inflater
   * @param root         the root
   * @param attachToRoot the attach to root
   * @param component    the binding component
   * @return the index card launch new binding
   */
  @Deprecated
  @NonNull
  public static IndexCardLaunchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is always index_card_item_launch_new. Only the parent, attach flag and
    // component vary between calls.
    return (IndexCardLaunchNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_launch_new, root, attachToRoot, component);
  }

  /**
   * Inflate index card launch new binding.
   *
   * @param inflater the inflater
   * @return the index card launch new binding
   */
  @NonNull
  public static IndexCardLaunchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout params until it is added to a container,
    // for example by a RecyclerView adapter.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflate index card launch new binding.
   *
   * @param inflater  the inflater
   * @param component the binding component
   * @return the index card launch new binding
   */
  @Deprecated
  @NonNull
  public static IndexCardLaunchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with root null and attachToRoot false.
    return (IndexCardLaunchNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_launch_new, null, false, component);
  }
}
