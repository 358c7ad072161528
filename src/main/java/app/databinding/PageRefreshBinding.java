/*
 * Holds the views of a paged list screen: an empty-state TextView, a footer LinearLayout, a
 * PageRefreshLayout from the BRV library and a RecyclerView. A subclass supplies the four views in
 * constructor order, and they are kept in final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class PageRefreshBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final com.drake.brv.PageRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public PageRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyText
        , android.widget.LinearLayout footerLayout
        , com.drake.brv.PageRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        // The superclass constructor runs first; the fields are assigned afterwards and cannot be
        // changed later.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
