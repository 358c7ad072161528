/*
 * Declares the data-binding holder for the dialog_check_info_loading layout, whose only exposed
 * view is the LoadingAnimationView loadingView. Each entry point resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The component-free
 * overloads call DataBindingUtil.getDefaultComponent() without using its result and forward a null
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.LoadingAnimationView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class DialogCheckInfoLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LoadingAnimationView loadingView;

  public DialogCheckInfoLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingAnimationView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Holds the view a subclass resolved from the layout; because it is final, it cannot be
    // swapped after construction.
    this.loadingView = loadingView;
  }

  public static DialogCheckInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // attachToRoot decides whether the inflated view is added to root. With attachToRoot false,
    // root is still passed along with the layout id to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static DialogCheckInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCheckInfoLoadingBinding>inflateInternal(inflater, R.layout.dialog_check_info_loading, root, attachToRoot, component);
  }

  public static DialogCheckInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The null here is the component, not a parent, so the loading dialog's view is inflated with
    // no parent and returned unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static DialogCheckInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCheckInfoLoadingBinding>inflateInternal(inflater, R.layout.dialog_check_info_loading, null, false, component);
  }

  public static DialogCheckInfoLoadingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogCheckInfoLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from ViewDataBinding, so binding a view inflated from a different layout
    // fails at this cast instead of returning a wrong type.
    return (DialogCheckInfoLoadingBinding)bind(component, view, R.layout.dialog_check_info_loading);
  }
}
