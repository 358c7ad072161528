/*
 * Abstract binding for nine views: an ImageView, two ConstraintLayouts, three LinearLayouts and
 * three TextViews. It also holds a mutable ProductInfo that concrete subclasses read when pushing
 * values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ProductInfo;

public abstract class ListItemBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView flag;

    @NonNull
    public final ConstraintLayout searchHeader;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout label;

    @NonNull
    public final LinearLayout labelBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    /**
     * Not final and may be null. MovieDetailBinding assigns it in setState and reads it both when
     * refreshing views and when copying edited text back; it skips the copy while the field is
     * null.
     */
    public ProductInfo state;

    /**
     * The root layout comes first in the parameters but is declared third among the fields. Views
     * are stored without checks once the superclass is initialized.
     */
    public ListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ConstraintLayout rootLayout, @NonNull ImageView flag,
            @NonNull ConstraintLayout searchHeader, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout label, @NonNull LinearLayout labelBar,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.flag = flag;
        this.searchHeader = searchHeader;
        this.contentLayout = contentLayout;
        this.label = label;
        this.labelBar = labelBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
