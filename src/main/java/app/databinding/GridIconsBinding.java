/*
 * Abstract data-binding holder for a screen made of a root ConstraintLayout, five ImageView icons,
 * five LinearLayout rows and a caption TextView. A concrete subclass locates these views and hands
 * them to the constructor. The constructor stores each view in a public final field, so callers
 * reach every view directly instead of looking it up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Adds no binding logic of its own. Dirty tracking, variables and executeBindings are left to the
 * subclass, on top of what ViewDataBinding provides.
 */
public abstract class GridIconsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final LinearLayout fifthRow;
    @NonNull
    public final TextView captionText;

    /**
     * Each view argument is kept as given in the field of the same name. The first three arguments
     * go to ViewDataBinding unchanged, where _localFieldCount is the number of observable local
     * fields the subclass may register.
     */
    public GridIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout rootLayout, ImageView backIcon, ImageView searchIcon,
                               ImageView menuIcon, ImageView shareIcon, ImageView helpIcon,
                               LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
                               LinearLayout fourthRow, LinearLayout fifthRow, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.helpIcon = helpIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.captionText = captionText;
    }

}
