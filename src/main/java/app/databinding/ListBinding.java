/*
 * Holds four views of one layout as final fields over an abstract ViewDataBinding: a RecyclerView,
 * a SideBar, a TextView and a plain View. Subclasses supply all four through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final View dividerBottom;

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView recyclerView, @NonNull SideBar sideBar, @NonNull TextView centerText,
            @NonNull View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
        this.centerText = centerText;
        this.dividerBottom = dividerBottom;
    }
}
