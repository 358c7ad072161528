/*
 * Declares an abstract data-binding holder with a container and one label TextView. It also has a
 * FilterItemRef variable that a subclass sets and reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.filters.FilterItemRef;

public abstract class AbstractTextBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout mContainer;
    public final TextView mLabel;
    // variables
    public FilterItemRef mViewModel;


    public AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mLabel = label;
    }
}
