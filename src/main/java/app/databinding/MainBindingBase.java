/*
 * Gives a data binding class typed, public final references to twenty-two views of one layout:
 * three ConstraintLayouts, two ImageViews, three RelativeLayouts, one LinearLayout, one plain View
 * and twelve TextViews. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding, then stores each view argument in the field of the same name. No field
 * is reassigned after construction. The class is abstract and holds no binding logic, so dirty
 * tracking and executeBindings are left to the class that extends it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView primaryIcon;

    public final ImageView secondaryIcon;

    public final RelativeLayout firstPanel;

    public final RelativeLayout secondPanel;

    public final RelativeLayout thirdPanel;

    public final LinearLayout buttonBar;

    public final View divider;

    public final ConstraintLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final ConstraintLayout footerLayout;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    public final TextView valueFour;

    public final TextView valueFive;

    public final TextView valueSix;

    public final TextView valueSeven;

    /**
     * Twelve parameters share the TextView type, so the compiler cannot catch two swapped
     * arguments; callers must pass the views in exactly this order.
     */
    public MainBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView primaryIcon, ImageView secondaryIcon, RelativeLayout firstPanel, RelativeLayout secondPanel, RelativeLayout thirdPanel, LinearLayout buttonBar, View divider, ConstraintLayout headerLayout, TextView titleText, TextView subtitleText, TextView captionText, TextView labelOne, TextView labelTwo, ConstraintLayout footerLayout, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix, TextView valueSeven) {
        // ViewDataBinding must be set up before the fields are assigned; localFieldCount sizes its
        // table of observed local fields, so a binding that observes nothing passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.buttonBar = buttonBar;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.footerLayout = footerLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }
}
