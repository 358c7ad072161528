/*
 * Abstract binding base for a row with an image on each side and a text label. The constructor
 * sets those views and the enclosing ConstraintLayout as final references, and a CityItem is left
 * for a subclass to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.CityItem;

public abstract class BaseIconBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final TextView label;
    public final ImageView rightImage;
    public CityItem mIcon;
    public final ConstraintLayout root;

    public BaseIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, ImageView leftImage, ImageView rightImage, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.label = label;
    }
}
