/*
 * Declares an abstract data-binding holder for a screen with a ConstraintLayout container, a
 * FrameLayout, left and right icons, a Toolbar, a title and a subtitle. The constructor
 * initialises ViewDataBinding and then keeps each view a subclass passes in as a public final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarScreenBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout mContainer;
    public final FrameLayout mFrame;
    public final ImageView mIconLeft;
    public final ImageView mIconRight;
    public final Toolbar mToolbar;
    public final TextView mTitle;


    public BaseToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, FrameLayout frame
        , ImageView iconLeft, ImageView iconRight
        , Toolbar toolbar, TextView title, TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mFrame = frame;
        this.mIconLeft = iconLeft;
        this.mIconRight = iconRight;
        this.mToolbar = toolbar;
        this.mTitle = title;
        this.mSubtitle = subtitle;
    }
    /**
     * This field is declared after the constructor but is still assigned inside it. Java allows a
     * blank final field anywhere in the class body, provided every constructor sets it exactly
     * once.
     */
    public final TextView mSubtitle;
}
