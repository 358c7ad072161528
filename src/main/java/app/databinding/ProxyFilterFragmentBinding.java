/*
 * Exposes typed, non-null references to the views of the fragment_proxy_filter layout: an app
 * RecyclerView, a letter SideBar with its indicator text, several TextViews and two plain Views.
 * The constructor only stores the views it is given. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which creates the concrete binding and fills these fields. Each
 * short overload fetches the default component, discards it and delegates with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

@SuppressWarnings("unchecked")
public abstract class ProxyFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProxyFilterAppsList;

  @NonNull
  public final TextView atLeastText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvSideBarIndicator;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView selectSaveText;

  /**
   * Parameters run in a different order from the field declarations, so a subclass must follow
   * this list: sideBar is the fifth argument and atLeastText the sixth. Swapping two TextViews
   * still compiles but wires the wrong views.
   */
  public ProxyFilterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProxyFilterAppsList, SideBar sideBar, TextView atLeastText,
      TextView tvSelectAll, TextView selectSaveText, TextView tvSideBarIndicator, View bottomView,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProxyFilterAppsList = rvProxyFilterAppsList;
    this.sideBar = sideBar;
    this.tvSelectAll = tvSelectAll;
    this.selectSaveText = selectSaveText;
    this.bottomView = bottomView;
    this.lineView = lineView;
    this.tvSideBarIndicator = tvSideBarIndicator;
    this.atLeastText = atLeastText;
  }

  @NonNull
  public static ProxyFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ProxyFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return (ProxyFilterFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_proxy_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ProxyFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ProxyFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree stays detached and gets no parent layout params.
    return (ProxyFilterFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_proxy_filter, null, false, component);
  }

  public static ProxyFilterFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ProxyFilterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated fragment_proxy_filter layout.
    return (ProxyFilterFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_proxy_filter);
  }
}
