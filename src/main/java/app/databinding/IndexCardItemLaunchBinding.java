/*
 * Holds the views of the index_card_item_launch layout (a container with a title and a
 * RecyclerView) together with an AppIconsCard model variable. It provides inflate and bind
 * factories that resolve that layout and cast the result to this type. Storing the model and
 * reacting to it are left to a subclass through setM. getM only returns whatever the subclass has
 * put in mModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppIconsCard;

import xyz.security.vpn.android.metro.R;

public abstract class IndexCardItemLaunchBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    // variables
    public AppIconsCard mModel;


    public IndexCardItemLaunchBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , RecyclerView recyclerView
        , TextView titleText
    ) {
        // The base constructor records root and localFieldCount before the three views are stored.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static IndexCardItemLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static IndexCardItemLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated item is added to root or only takes its layout
        // parameters.
        return (IndexCardItemLaunchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_launch, root, attachToRoot, bindingComponent);
    }

    public static IndexCardItemLaunchBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static IndexCardItemLaunchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (IndexCardItemLaunchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_launch, null, false, bindingComponent);
    }
    public static IndexCardItemLaunchBinding bind(android.view.View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static IndexCardItemLaunchBinding bind(android.view.View view, Object bindingComponent) {
        // view must be the root of an index_card_item_launch layout, because that layout id picks
        // the binding class.
        return (IndexCardItemLaunchBinding)bind(bindingComponent, view, R.layout.index_card_item_launch);
    }
    
    /**
     * Abstract: the concrete binding decides how a new model updates mModel and which views it
     * refreshes.
     */
    public abstract void setM(AppIconsCard M);
    public AppIconsCard getM() {
        return mModel;
    }
}
