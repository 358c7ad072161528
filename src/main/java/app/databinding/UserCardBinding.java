/*
 * Abstract ViewDataBinding base that exposes seven views of one layout as public final fields set
 * once by the constructor: two ImageViews, three TextViews, a LinearLayout and a ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UserCardBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView nameText;

    public final ConstraintLayout rootLayout;

    public final TextView descText;

    public final TextView titleText;

    public final ImageView badgeImage;

    public final LinearLayout actionLayout;

    /**
     * Callers pass views in this parameter order, titleText first; the three TextViews and the two
     * ImageViews share types, so swapping them would compile but bind the wrong views.
     */
    public UserCardBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView avatarImage, ImageView badgeImage, TextView nameText, TextView descText, ConstraintLayout rootLayout, LinearLayout actionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.descText = descText;
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
    }
}
