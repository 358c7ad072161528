/*
 * Abstract holder for a PageRefreshLayout, a RecyclerView and a TabLayout. The constructor sets
 * each one once, and subclasses and callers read them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class PageRefreshBinding3 extends ViewDataBinding {

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Arguments follow the field order: refresh layout, then list, then tabs. The first three
   * parameters go unchanged to ViewDataBinding.
   */
  public PageRefreshBinding3(@NonNull Object bindingComponent, @NonNull View root,
                             int localFieldCount, @NonNull PageRefreshLayout refreshLayout,
                             @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout) {
    super(bindingComponent, root, localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }
}
