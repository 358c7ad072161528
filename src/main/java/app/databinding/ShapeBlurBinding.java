/*
 * Abstract data-binding base that stores a ShapeBlurView, three TextViews, a ConstraintLayout, two
 * LinearLayouts and a plain View, each @Nullable, for subclasses to fill through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

public abstract class ShapeBlurBinding extends ViewDataBinding {
    @Nullable
    public final ShapeBlurView blurView;

    @Nullable
    public final ConstraintLayout rootLayout;

    @Nullable
    public final LinearLayout footerLayout;

    @Nullable
    public final View divider;

    @Nullable
    public final TextView thirdText;

    @Nullable
    public final TextView secondText;

    @Nullable
    public final TextView firstText;

    @Nullable
    public final LinearLayout bottomLayout;

    /**
     * Arguments come in a different order from the field declarations: the three text views follow
     * blurView and precede rootLayout. A subclass must follow this signature.
     */
    public ShapeBlurBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, ShapeBlurView blurView, TextView firstText, TextView secondText, TextView thirdText, ConstraintLayout rootLayout, LinearLayout footerLayout, View divider, LinearLayout bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.blurView = blurView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
    }
}
