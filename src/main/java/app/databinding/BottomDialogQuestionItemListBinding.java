/*
 * Exposes the bottom_dialog_question_item_list layout as a data-binding object that holds one text
 * view and one question item. Callers get an instance through an inflate or bind overload. Each
 * shorter overload forwards to a longer one, filling in a null parent, false for attaching or a
 * null component. The longest overloads hand the layout id to ViewDataBinding, which returns the
 * concrete binding. The item is read through getM and written through setM, which a subclass must
 * implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.CheckQuestionItem;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class BottomDialogQuestionItemListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Holds the bound question item. Java leaves it null until something assigns it, so getM returns
   * null before then.
   */
  public CheckQuestionItem item;

  public BottomDialogQuestionItemListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @CheckResult
  @NonNull
  public static BottomDialogQuestionItemListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static BottomDialogQuestionItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root of the returned binding is not in
    // any view tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_dialog_question_item_list, null, false, component);
  }

  @CheckResult
  @NonNull
  public static BottomDialogQuestionItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static BottomDialogQuestionItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the library adds the new root to parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_dialog_question_item_list, parent, attachToParent, component);
  }

  @CheckResult
  @NonNull
  public static BottomDialogQuestionItemListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static BottomDialogQuestionItemListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout, because the library matches it by the layout
    // id passed here.
    return ViewDataBinding.bind(component, view, R.layout.bottom_dialog_question_item_list);
  }

  @Nullable
  public CheckQuestionItem getM() {
    return item;
  }

  /**
   * Subclasses decide how the item is stored and whether the views are refreshed when it changes.
   */
  public abstract void setM(@Nullable CheckQuestionItem item);
}
