/*
 * Abstract ViewDataBinding base that keeps final references to two views of one layout, a
 * FrameLayout and a ConstraintLayout, taken by the constructor along with the arguments it
 * forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;

    public final ConstraintLayout rootLayout;

    public FrameContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
    }
}
