/*
 * Abstract data-binding base that holds two ConstraintLayouts and five TextViews from one layout,
 * plus a ProductInfo state variable for subclasses to store and bind. The constructor only stores
 * the views; state starts null and is not set here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ProductInfo;

public abstract class TextGroupBinding extends ViewDataBinding {

    // views for binding
    public final TextView fifthText;
    public final ConstraintLayout firstLayout;
    public final TextView firstText;
    public final TextView fourthText;
    public final ConstraintLayout secondLayout;
    public final TextView secondText;
    public final TextView thirdText;
    // variable values
    public ProductInfo state;

    /**
     * Subclasses must pass views in this parameter order; the five TextViews share a type, so a
     * mix-up still compiles.
     */
    public TextGroupBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout firstLayout, ConstraintLayout secondLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super( bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
