/*
 * Holds typed references to the three views of fragment_server_list: a TabLayout, a
 * PageRefreshLayout and a RecyclerView. The constructor takes refreshLayout, recyclerView and
 * tabLayout in that order, which differs from the field order; the static inflate and bind methods
 * reach the deprecated overloads that pass the layout id to the data binding runtime and cast its
 * result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentServerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The three view parameters have distinct types, so a misplaced argument fails to compile.
   */
  public FragmentServerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageRefreshLayout refreshLayout, RecyclerView recyclerView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is fetched but not passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaches to parent only when attachToParent is true.
    return (FragmentServerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached; the caller must add the root to a hierarchy.
    return (FragmentServerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server_list, null, false, component);
  }

  public static FragmentServerListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentServerListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds over a view already inflated from fragment_server_list.
    return (FragmentServerListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_server_list);
  }
}
