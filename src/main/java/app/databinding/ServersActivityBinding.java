/*
 * Holds the two views of the activity_servers layout, a TabLayout and a ViewPager2. It builds the
 * binding by inflating that layout or by binding a view already inflated from it. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout ID. A concrete subclass supplies both views to the constructor, which stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ServersActivityBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The tab layout comes before the pager in the parameters, so a subclass must pass them in that
   * order.
   */
  public ServersActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Forwards with a null component. The layout is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ServersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ServersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ServersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServersActivityBinding>inflateInternal(inflater, R.layout.activity_servers, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ServersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServersActivityBinding>inflateInternal(inflater, R.layout.activity_servers, null, false, component);
  }

  public static ServersActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast narrows the base binding returned for this layout ID to this class.
   */
  @Deprecated
  public static ServersActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServersActivityBinding)bind(component, view, R.layout.activity_servers);
  }
}
