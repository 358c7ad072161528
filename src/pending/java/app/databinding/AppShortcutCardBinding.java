/*
 * Abstract data-binding holder for a card with a root ConstraintLayout, a RecyclerView list and an
 * empty-state TextView. It also carries an AppShortcutAdapter slot that a subclass fills in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.apps2.AppShortcutAdapter;

public abstract class AppShortcutCardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView emptyText;
    public AppShortcutAdapter mViewModel;

    public AppShortcutCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ConstraintLayout rootLayout, RecyclerView itemList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

}
