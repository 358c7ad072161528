/*
 * Holds the views of a settings row layout: a Switch, two ConstraintLayouts, an arrow image and
 * nine text views. A subclass resolves all thirteen views from the inflated tree and passes them
 * in the declared parameter order. The constructor stores each one in a final public field, so
 * callers reach the views without looking them up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class SwitchSettingsBinding3 extends ViewDataBinding {
    @NonNull
    public final android.widget.Switch switchView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView badgeText;
    /**
     * Nine TextView parameters sit in a row, so the compiler cannot catch a subclass passing them
     * in the wrong order. Only the position of each argument decides which field gets which view.
     */
    public SwitchSettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Switch switchView
        , androidx.constraintlayout.widget.ConstraintLayout rowLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView arrowIcon
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView detailText
        , android.widget.TextView noteText
        , android.widget.TextView actionText
        , android.widget.TextView footerText
        , android.widget.TextView hintText
        , android.widget.TextView errorText
        , android.widget.TextView badgeText
        ) {
        // ViewDataBinding keeps the component, root and field count; the views are assigned only
        // after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.rowLayout = rowLayout;
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.badgeText = badgeText;
    }
}
