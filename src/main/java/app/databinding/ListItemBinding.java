/*
 * Abstract data-binding base for a list row layout. It stores ten views, each marked @Nullable,
 * plus a TitledItem reference, and leaves variable handling and binding to subclasses. The
 * constructor forwards the component, root and observed-field count to ViewDataBinding and then
 * assigns each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.TitledItem;

public abstract class ListItemBinding extends ViewDataBinding {
    @Nullable
    public final TextView titleText;

    @Nullable
    public final TextView subtitleText;

    @Nullable
    public final TextView detailText;

    @Nullable
    public final ImageView rightIcon;

    @Nullable
    public final ConstraintLayout rootLayout;

    @Nullable
    public final ImageView leftIcon;

    @Nullable
    public final ConstraintLayout contentLayout;

    @Nullable
    public final ConstraintLayout actionLayout;

    @Nullable
    public final TextView valueText;

    @Nullable
    public final TextView badgeText;

    /**
     * This is a plain mutable field with no setter or change notification here, so assigning it
     * does not request a rebind.
     */
    public TitledItem itemHandler;

    /**
     * Parameters arrive in a different order from the field declarations, with both icons before
     * the text views, so callers must follow this signature rather than the field list.
     */
    public ListItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon, ConstraintLayout contentLayout, ConstraintLayout actionLayout, TextView titleText, TextView subtitleText, TextView detailText, TextView valueText, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.badgeText = badgeText;
    }
}
