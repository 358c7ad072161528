/*
 * Base binding that holds two image views and one text view as final fields, fixed at
 * construction. The root and observable field count go straight on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {
    public AbstractImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconLeft, ImageView iconRight, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.labelText = labelText;
    }
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView labelText;
}
