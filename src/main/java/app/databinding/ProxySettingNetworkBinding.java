/*
 * Binds the network settings layout, with its proxy switch and connection row. It maps eight view
 * ids to slots 1 to 8, has mapBindings fill a 9-slot array with the root in slot 0, and hands the
 * cast views to SettingNetworkFragmentBinding's fields. Its own state is dirtyFlags, which the
 * constructor sets to 1 and executeBindings resets to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ProxySettingNetworkBinding extends SettingNetworkFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // network_settings_use_proxy is a RelativeLayout, and it ends up in the networkSettingsLayout
    // field rather than a field named after the id.
    sViewIdMap.put(R.id.network_settings_use_proxy, 1);
    sViewIdMap.put(R.id.user_proxy_switch_layout, 2);
    sViewIdMap.put(R.id.use_proxy_switch, 3);
    sViewIdMap.put(R.id.ly_connection, 4);
    sViewIdMap.put(R.id.cl_connection, 5);
    sViewIdMap.put(R.id.tv_connection_server, 6);
    sViewIdMap.put(R.id.tv_connection_type, 7);
    sViewIdMap.put(R.id.tv_connection_edit, 8);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ProxySettingNetworkBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
  }

  public ProxySettingNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: slot 5 becomes clConnection, 4 lyConnection, 1
    // networkSettingsLayout, 8 tvConnectionEdit, 6 tvConnectionServer, 7 tvConnectionType, 3
    // useProxySwitch and 2 userProxySwitchLayout.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (Switch) bindings[3]
        , (LinearLayout) bindings[2]
        );
    // Slot 0 is the root and becomes rootLayout. Its tag is cleared, then setRootTag stores this
    // binding on root.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
