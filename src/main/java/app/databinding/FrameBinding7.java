/*
 * Holds one FrameLayout for subclasses; the constructor hands the component, root and local field
 * count to ViewDataBinding, then stores the frame.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding7 extends ViewDataBinding {

    public final android.widget.FrameLayout frame;

    public FrameBinding7(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout frame
            ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
