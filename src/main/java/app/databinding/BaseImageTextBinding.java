/*
 * Abstract data binding base for an item layout: it holds a container, two icons, a title and a
 * subtitle, each set once by the constructor. It also holds a KeyValue item that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.KeyValue;

public abstract class BaseImageTextBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView title;
    public final TextView subtitle;
    /**
     * Not final and not set here; it stays null until a subclass's setter assigns it.
     */
    public KeyValue mItem;

    public BaseImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, ImageView leftIcon, ImageView rightIcon, TextView title
        , TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
