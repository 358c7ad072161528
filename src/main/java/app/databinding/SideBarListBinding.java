/*
 * Abstract data-binding holder for a list screen. It holds a RecyclerView, a SideBar widget, four
 * TextViews and two plain View dividers. A subclass such as SideBarListItemBinding finds the views
 * and passes them in, and they are exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

public abstract class SideBarListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Views are taken in a fixed order: the list, the side bar, the four texts, then the two
     * dividers. A subclass must pass them in exactly this order, because same-typed arguments such
     * as the TextViews are not checked against each other.
     */
    public SideBarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView itemList, SideBar sideBar, TextView headerText,
                                 TextView emptyText, TextView footerText, TextView summaryText,
                                 View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.sideBar = sideBar;
        this.headerText = headerText;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.summaryText = summaryText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
