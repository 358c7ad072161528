/*
 * Base binding for a row with two constraint layouts and five text views, all fixed at
 * construction. It also has a mutable PlanSelectionBinder view model field, which subclasses
 * assign, read when filling the views, and write back to when the text changes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.PlanSelectionBinder;

public abstract class AbstractInfoBinding extends ViewDataBinding {
    public AbstractInfoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout leftLayout, ConstraintLayout rightLayout, TextView titleText, TextView subtitleText, TextView detailText, TextView valueText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.statusText = statusText;
    }
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView valueText;
    public final TextView statusText;
    /**
     * This is null until a subclass assigns it, so every reader must check it before use.
     */
    public PlanSelectionBinder viewModel;
}
