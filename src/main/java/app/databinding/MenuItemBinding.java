/*
 * Abstract binding for a menu row, a root ConstraintLayout with an icon and a name, bound to a
 * NamedIcon variable. The current item is kept in menuItem and read back through getM. setM is
 * left to a subclass, which stores the item and schedules a rebind. The static inflate and bind
 * methods reach R.layout.menu_item, and the short overloads pass a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.NamedIcon;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class MenuItemBinding extends ViewDataBinding {
  public final ConstraintLayout layoutRoot;

  public final ImageView ivIcon;

  public final TextView tvName;

  /**
   * Written by the subclass's setM; it stays null until a value has been set.
   */
  public NamedIcon menuItem;

  public MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Implemented in MenuItemBindingImpl, which stores the item and marks flag 0x1 dirty.
   */
  public abstract void setM(NamedIcon menuItem);

  /**
   * Returns the stored field directly, so it reflects the last setM even before executeBindings
   * has run.
   */
  public NamedIcon getM() {
    return menuItem;
  }

  public static MenuItemBinding inflate(LayoutInflater inflater) {
    // the default component is looked up, but null is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static MenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static MenuItemBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static MenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout id fixes which layout is inflated; root and attachToRoot go to the inflater
    // unchanged.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, component);
  }

  @Deprecated
  public static MenuItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, null, false, component);
  }

  @Deprecated
  public static MenuItemBinding bind(View view,
      Object component) {
    // The cast narrows the binding looked up for R.layout.menu_item to this type.
    return (MenuItemBinding)bind(component, view, R.layout.menu_item);
  }
}
