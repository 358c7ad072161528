/*
 * Abstract data-binding base that keeps one FrameLayout from a layout, handed in by a subclass
 * constructor, as a public final field beside the ViewDataBinding state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {

    // views for binding
    public final FrameLayout frameLayout;

    public FrameLayoutBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super( bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
