/*
 * Declares the abstract data-binding holder for custom_edittext_layout, giving typed access to an
 * edit field, four image views, a label and the containing linear layout. Instances come from the
 * static inflate and bind overloads, all of which end in ViewDataBinding calls keyed by that
 * layout id. The overloads without a component pass null. No bindable variable is declared here,
 * so the holder only carries views.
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
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.beldera.security.vpn.widget.edit.FixedEditText;

import xyz.security.vpn.android.metro.R;

public abstract class CustomEdittextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FixedEditText editText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout container;

  /**
   * Receives views the concrete subclass has already resolved and keeps them in final fields. The
   * first three arguments go straight to the ViewDataBinding constructor.
   */
  public CustomEdittextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedEditText editText, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, TextView label, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.label = label;
    this.container = container;
  }

  @NonNull
  public static CustomEdittextLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static CustomEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static CustomEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so when it is true the library adds the inflated tree to
    // root; this code does not add it.
    return (CustomEdittextLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_edittext_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static CustomEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomEdittextLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_edittext_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomEdittextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists. The cast throws ClassCastException if that tree maps
    // to a binding of another type.
    return (CustomEdittextLayoutBinding)ViewDataBinding.bind(component, view, R.layout.custom_edittext_layout);
  }
}
