/*
 * Holds the two views of the item_simple_text layout, a FrameLayout and a TextView, and builds the
 * binding by inflating that layout or by binding a view already inflated from it. Every inflate
 * and bind overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout ID, passing a null component unless one is given. SimpleTextBinding is the subclass that
 * maps the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class SimpleTextItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView simpleText;

  /**
   * The frame comes before the text view, and SimpleTextBinding supplies them in that order from
   * slots 0 and 1.
   */
  public SimpleTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, TextView simpleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.simpleText = simpleText;
  }

  @NonNull
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates detached with no parent, through the two-argument overload.
   */
  @NonNull
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleTextItemBinding>inflateInternal(inflater, R.layout.item_simple_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleTextItemBinding>inflateInternal(inflater, R.layout.item_simple_text, null, false, component);
  }

  public static SimpleTextItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SimpleTextItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this class.
    return (SimpleTextItemBinding)bind(component, view, R.layout.item_simple_text);
  }
}
