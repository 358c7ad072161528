/*
 * Abstract binding for a vertical group divider in the server list. The layout exposes no views to
 * the binding, only a DividerModel variable kept in item. getM returns the variable and setM is
 * left to a subclass. The static inflate and bind methods reach
 * R.layout.server_list_item_group_divider_vertical through the ViewDataBinding helpers, and the
 * short overloads pass a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.data.DividerModel;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ServerListItemGroupDividerVerticalBinding extends ViewDataBinding {
  /**
   * Holds the last DividerModel that a subclass's setM stored; it is null until then.
   */
  public DividerModel item;

  public ServerListItemGroupDividerVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Takes no view parameters, because the binding references no view in this layout.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setM(DividerModel item);

  public DividerModel getM() {
    return item;
  }

  public static ServerListItemGroupDividerVerticalBinding inflate(LayoutInflater inflater) {
    // the default component is looked up, but null is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ServerListItemGroupDividerVerticalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The parent root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ServerListItemGroupDividerVerticalBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ServerListItemGroupDividerVerticalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ServerListItemGroupDividerVerticalBinding>inflateInternal(inflater, R.layout.server_list_item_group_divider_vertical, root, attachToRoot, component);
  }

  @Deprecated
  public static ServerListItemGroupDividerVerticalBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ServerListItemGroupDividerVerticalBinding>inflateInternal(inflater, R.layout.server_list_item_group_divider_vertical, null, false, component);
  }

  @Deprecated
  public static ServerListItemGroupDividerVerticalBinding bind(View view,
      Object component) {
    // The cast narrows the binding looked up for this layout id to this type.
    return (ServerListItemGroupDividerVerticalBinding)bind(component, view, R.layout.server_list_item_group_divider_vertical);
  }
}
