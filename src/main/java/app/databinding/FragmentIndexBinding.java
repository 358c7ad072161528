/*
 * Holds typed references to the views of the fragment_index layout and offers static entry points
 * that either inflate that layout or bind a view that is already inflated. The constructor only
 * stores what a concrete subclass passes in after mapping the view tree. Three fields,
 * includedItem, includedPanel and includedList, are nested bindings for included layouts, not
 * views. Every entry point ends in a ViewDataBinding call keyed by fragment_index and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;
import com.beldera.security.vpn.widget.curved.CurvedLayout;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * Abstract, so instances come only from a subclass created through the inflate or bind paths
 * below.
 */
public abstract class FragmentIndexBinding extends ViewDataBinding {
    @NonNull
    public final CurvedLayout curvedLayout;

    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final ImageView indexImageOne;

    @NonNull
    public final ImageView indexImageTwo;

    @NonNull
    public final ImageView indexImageThree;

    @NonNull
    public final ImageView indexImageFour;

    @NonNull
    public final LinearLayout indexLayoutOne;

    @NonNull
    public final LinearLayout indexLayoutTwo;

    @NonNull
    public final ImageView indexImageFive;

    @NonNull
    public final ImageView indexImageSix;

    @NonNull
    public final ConstraintLayout indexContainerOne;

    @NonNull
    public final LinearLayout indexLayoutThree;

    @NonNull
    public final RelativeLayout indexRelativeOne;

    @NonNull
    public final ConstraintLayout indexContainerTwo;

    /**
     * Holds the binding object of an included layout, not a View. Its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final PersonalDialogTipBinding includedItem;

    @NonNull
    public final RelativeLayout indexRelativeTwo;

    @NonNull
    public final RelativeLayout indexRelativeThree;

    @NonNull
    public final IncludedPanelBinding includedPanel;

    @NonNull
    public final IncludedListBinding includedList;

    @NonNull
    public final LinearLayout indexLayoutFour;

    @NonNull
    public final RelativeLayout indexRelativeFour;

    /**
     * No adapter or layout manager is set on this list here; the caller must supply them.
     */
    @NonNull
    public final RecyclerView serverRecycler;

    @NonNull
    public final Toolbar indexToolbar;

    @NonNull
    public final ConstraintLayout indexContainerThree;

    @NonNull
    public final TextView indexTextOne;

    @NonNull
    public final TextView indexTextTwo;

    @NonNull
    public final TextView indexTextThree;

    @NonNull
    public final TextView indexTextFour;

    @NonNull
    public final TextView indexTextFive;

    /**
     * Each argument is stored in the field of the same name, without a null check. localFieldCount
     * tells the superclass how many observed data slots to reserve.
     */
    public FragmentIndexBinding(Object bindingComponent, View root, int localFieldCount,
            CurvedLayout curvedLayout, CircularProgressBar progressBar, ImageView indexImageOne,
            ImageView indexImageTwo, ImageView indexImageThree, ImageView indexImageFour,
            LinearLayout indexLayoutOne, LinearLayout indexLayoutTwo, ImageView indexImageFive,
            ImageView indexImageSix, ConstraintLayout indexContainerOne,
            LinearLayout indexLayoutThree, RelativeLayout indexRelativeOne,
            ConstraintLayout indexContainerTwo, PersonalDialogTipBinding includedItem,
            RelativeLayout indexRelativeTwo, RelativeLayout indexRelativeThree,
            IncludedPanelBinding includedPanel, IncludedListBinding includedList,
            LinearLayout indexLayoutFour, RelativeLayout indexRelativeFour,
            RecyclerView serverRecycler, Toolbar indexToolbar,
            ConstraintLayout indexContainerThree, TextView indexTextOne, TextView indexTextTwo,
            TextView indexTextThree, TextView indexTextFour, TextView indexTextFive) {
        super(bindingComponent, root, localFieldCount);
        this.curvedLayout = curvedLayout;
        this.progressBar = progressBar;
        this.indexImageOne = indexImageOne;
        this.indexImageTwo = indexImageTwo;
        this.indexImageThree = indexImageThree;
        this.indexImageFour = indexImageFour;
        this.indexLayoutOne = indexLayoutOne;
        this.indexLayoutTwo = indexLayoutTwo;
        this.indexImageFive = indexImageFive;
        this.indexImageSix = indexImageSix;
        this.indexContainerOne = indexContainerOne;
        this.indexLayoutThree = indexLayoutThree;
        this.indexRelativeOne = indexRelativeOne;
        this.indexContainerTwo = indexContainerTwo;
        this.includedItem = includedItem;
        this.indexRelativeTwo = indexRelativeTwo;
        this.indexRelativeThree = indexRelativeThree;
        this.includedPanel = includedPanel;
        this.includedList = includedList;
        this.indexLayoutFour = indexLayoutFour;
        this.indexRelativeFour = indexRelativeFour;
        this.serverRecycler = serverRecycler;
        this.indexToolbar = indexToolbar;
        this.indexContainerThree = indexContainerThree;
        this.indexTextOne = indexTextOne;
        this.indexTextTwo = indexTextTwo;
        this.indexTextThree = indexTextThree;
        this.indexTextFour = indexTextFour;
        this.indexTextFive = indexTextFive;
    }

    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Looks up the default component but does not keep the result; null is forwarded as the
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes through the overload that inflates with no parent and attachToRoot false. The view
        // comes back detached, without a parent's layout parameters, and the caller must add it to
        // a hierarchy.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentIndexBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // For a view already inflated from fragment_index; nothing is inflated again.
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_index under root, attaches the view only when
        // attachToRoot is true, and binds it. The cast throws ClassCastException if the binding
        // made for that layout is not a FragmentIndexBinding.
        return (FragmentIndexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return (FragmentIndexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_index, null, false, component);
    }

    @Deprecated
    public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against fragment_index with the given component. The cast assumes
        // that the layout's binding class extends this one.
        return (FragmentIndexBinding) ViewDataBinding.bind(component, view, R.layout.fragment_index);
    }
}
