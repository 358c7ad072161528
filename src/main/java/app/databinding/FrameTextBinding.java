/*
 * Abstract data-binding base holding a FrameLayout and a TextView from one layout; a subclass
 * constructor supplies both views and the local field count passed through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    // views for binding
    public final FrameLayout frameLayout;
    public final TextView textView;

    public FrameTextBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, TextView textView) {
        super( bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.textView = textView;
    }
}
