/*
 * Holds six views: a root ConstraintLayout, a FrameLayout, a logo ImageView, a Toolbar, a title
 * TextView and a plain View. A subclass passes them in the declared order, and they are kept in
 * final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ToolbarContentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * It is typed as a plain View, so callers can use only View methods on it unless they cast it.
     */
    @NonNull
    public final android.view.View dividerView;
    public ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.FrameLayout frameContainer
        , android.widget.ImageView logoImage
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , android.view.View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }
}
