/*
 * Abstract binding base for a detail screen: the subclass passes two LinearLayout groups, two
 * ConstraintLayouts, two AppCompatImageViews, a scroll view, eight TextViews and a nested binding,
 * all stored in final fields so callers reach them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ObservableScrollView;

public abstract class DetailBinding extends ViewDataBinding {

  public final LinearLayout headerGroup;

  public final ConstraintLayout rootLayout;

  /**
   * Not a View but a ShadowTextBinding, so the views of that part of the layout are reached
   * through this object's own fields rather than through this class.
   */
  public final ShadowTextBinding includedBar;

  public final LinearLayout bodyGroup;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final ConstraintLayout cardLayout;

  public final ObservableScrollView scrollView;

  public final TextView titleView;

  public final TextView nameView;

  public final TextView dateView;

  public final TextView linkView;

  public final TextView emailView;

  public final TextView phoneView;

  public final TextView addressView;

  public final TextView noteView;

  /**
   * Order is positional with many same-typed neighbours, such as eight TextViews in a row, so a
   * subclass that swaps two of them still compiles but binds each field to the wrong view.
   */
  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout headerGroup, ConstraintLayout rootLayout
      , ShadowTextBinding includedBar, LinearLayout bodyGroup, AppCompatImageView iconOne
      , AppCompatImageView iconTwo, ConstraintLayout cardLayout, ObservableScrollView scrollView
      , TextView titleView, TextView nameView, TextView dateView
      , TextView linkView, TextView emailView, TextView phoneView
      , TextView addressView, TextView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerGroup = headerGroup;
    this.rootLayout = rootLayout;
    this.includedBar = includedBar;
    this.bodyGroup = bodyGroup;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.cardLayout = cardLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.nameView = nameView;
    this.dateView = dateView;
    this.linkView = linkView;
    this.emailView = emailView;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.noteView = noteView;
  }
}
