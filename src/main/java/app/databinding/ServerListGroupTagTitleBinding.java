/*
 * Base binding for the server_list_item_group_tag_title layout. It exposes no view fields and one
 * variable, m, a NameHolder held in mM. setM is abstract, so the concrete subclass decides how a
 * value reaches mM, while getM simply returns the field. Instances come from the static inflate
 * and bind methods, which pass the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.data.NameHolder;

import xyz.security.vpn.android.metro.R;

@SuppressWarnings("unchecked")
public abstract class ServerListGroupTagTitleBinding extends ViewDataBinding {
  /**
   * Null until a value is stored. Because the field is public, a direct write bypasses setM.
   */
  public NameHolder mM;

  /**
   * Takes no view arguments because no view in this layout is mapped to a field.
   */
  public ServerListGroupTagTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ServerListGroupTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and ignored; the four-argument overload gets null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ServerListGroupTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ServerListGroupTagTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.server_list_item_group_tag_title, root, attachToRoot, component);
  }

  @NonNull
  public static ServerListGroupTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ServerListGroupTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ServerListGroupTagTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.server_list_item_group_tag_title, null, false, component);
  }

  public static ServerListGroupTagTitleBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ServerListGroupTagTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated server_list_item_group_tag_title layout.
    return (ServerListGroupTagTitleBinding)ViewDataBinding.bind(component, view, R.layout.server_list_item_group_tag_title);
  }

  public abstract void setM(@Nullable NameHolder m);

  @Nullable
  public NameHolder getM() {
    // Returns null if nothing has been stored yet.
    return mM;
  }
}
