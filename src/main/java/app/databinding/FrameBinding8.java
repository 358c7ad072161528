/*
 * Exposes one FrameLayout child as the final field container, on top of a ViewDataBinding built
 * from the component, root view and field count passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding8 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public FrameBinding8(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
