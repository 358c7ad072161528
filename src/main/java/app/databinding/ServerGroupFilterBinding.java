/*
 * Declares the views of one row of the server_list_item_group_filter layout and the ServerItem
 * shown in that row. A subclass maps the row's views into the constructor and implements setM.
 * That implementation is expected to store the item in mM, which getM returns, and to arrange the
 * refresh of the views; this class updates nothing itself. The static inflate and bind methods
 * create the binding for that layout, or attach it to an existing view, through ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.SignalView;

import androidx.databinding.DataBindingUtil;

import app.data.ServerItem;

import xyz.security.vpn.android.metro.R;

public abstract class ServerGroupFilterBinding extends ViewDataBinding {
    @NonNull
    public final View filterDivider;

    @NonNull
    public final ConstraintLayout filterContainerOne;

    @NonNull
    public final ConstraintLayout filterContainerTwo;

    @NonNull
    public final ImageView filterImageOne;

    @NonNull
    public final ImageView filterImageTwo;

    @NonNull
    public final ImageView filterImageThree;

    @NonNull
    public final ImageView filterImageFour;

    @NonNull
    public final RelativeLayout filterRelative;

    @NonNull
    public final LinearLayout filterLayoutOne;

    @NonNull
    public final LinearLayout filterLayoutTwo;

    @NonNull
    public final LinearLayout filterLayoutThree;

    @NonNull
    public final SignalView filterSignal;

    /**
     * Written by the subclass's setM rather than by this class. It is null until an item is set,
     * or when null is passed.
     */
    public ServerItem mM;

    @NonNull
    public final TextView filterTextOne;

    @NonNull
    public final TextView filterTextTwo;

    @NonNull
    public final TextView filterTextThree;

    @NonNull
    public final TextView filterTextFour;

    @NonNull
    public final TextView filterTextFive;

    @NonNull
    public final TextView filterTextSix;

    @NonNull
    public final TextView filterTextSeven;

    /**
     * Each view argument is stored in the field of the same name, without checks. localFieldCount
     * reserves the observed data slots that the subclass registers.
     */
    public ServerGroupFilterBinding(Object bindingComponent, View root, int localFieldCount,
            View filterDivider, ConstraintLayout filterContainerOne,
            ConstraintLayout filterContainerTwo, ImageView filterImageOne, ImageView filterImageTwo,
            ImageView filterImageThree, ImageView filterImageFour, RelativeLayout filterRelative,
            LinearLayout filterLayoutOne, LinearLayout filterLayoutTwo, LinearLayout filterLayoutThree,
            SignalView filterSignal, TextView filterTextOne, TextView filterTextTwo,
            TextView filterTextThree, TextView filterTextFour, TextView filterTextFive,
            TextView filterTextSix, TextView filterTextSeven) {
        super(bindingComponent, root, localFieldCount);
        this.filterDivider = filterDivider;
        this.filterContainerOne = filterContainerOne;
        this.filterContainerTwo = filterContainerTwo;
        this.filterImageOne = filterImageOne;
        this.filterImageTwo = filterImageTwo;
        this.filterImageThree = filterImageThree;
        this.filterImageFour = filterImageFour;
        this.filterRelative = filterRelative;
        this.filterLayoutOne = filterLayoutOne;
        this.filterLayoutTwo = filterLayoutTwo;
        this.filterLayoutThree = filterLayoutThree;
        this.filterSignal = filterSignal;
        this.filterTextOne = filterTextOne;
        this.filterTextTwo = filterTextTwo;
        this.filterTextThree = filterTextThree;
        this.filterTextFour = filterTextFour;
        this.filterTextFive = filterTextFive;
        this.filterTextSix = filterTextSix;
        this.filterTextSeven = filterTextSeven;
    }

    /**
     * getM only reflects the item if the implementation stores it in mM. Callers may pass null.
     */
    public abstract void setM(@Nullable ServerItem m);

    @Nullable
    public ServerItem getM() {
        // Returns the field directly, so the result matches whatever setM last stored.
        return mM;
    }

    @NonNull
    public static ServerGroupFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The default component is looked up but not used; null is forwarded.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ServerGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // row.
        return inflate(inflater, null);
    }

    @NonNull
    public static ServerGroupFilterBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ServerGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding made for server_list_item_group_filter
        // does not extend this class.
        return (ServerGroupFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.server_list_item_group_filter, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ServerGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ServerGroupFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.server_list_item_group_filter, null, false, component);
    }

    @Deprecated
    public static ServerGroupFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a server_list_item_group_filter layout for the cast to
        // succeed.
        return (ServerGroupFilterBinding) ViewDataBinding.bind(component, view, R.layout.server_list_item_group_filter);
    }
}
