/*
 * Exposes one FrameLayout for a data-bound layout. A subclass finds it in the inflated view tree
 * and passes it in, and the constructor keeps it in a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class FrameBinding6 extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    public FrameBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
