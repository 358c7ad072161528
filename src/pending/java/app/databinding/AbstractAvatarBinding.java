/*
 * Declares an abstract data-binding holder with a container, a ShapeableImageView and an actions
 * row. It also has a mutable InstalledAppItem variable that subclasses fill in after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.apps2.InstalledAppItem;

public abstract class AbstractAvatarBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout mContainer;
    public final ShapeableImageView mAvatar;
    public final LinearLayout mActions;
    // variables
    public InstalledAppItem mViewModel;


    /**
     * mViewModel is not set by this constructor. It stays null until a subclass assigns it.
     */
    public AbstractAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, ShapeableImageView avatar
        , LinearLayout actions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mAvatar = avatar;
        this.mActions = actions;
    }
}
