/*
 * Base for a scrolling page binding that keeps a nested SearchPanelBinding, the content
 * ConstraintLayout and the ScrollView, and passes the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollBindingBase extends ViewDataBinding {

    /**
     * May be null: ScrollPageBinding passes null when mapBindings found no view for slot 2.
     */
    public final SearchPanelBinding toolbarBinding;

    public final ConstraintLayout contentLayout;

    public final ScrollView scrollView;

    public ScrollBindingBase(Object bindingComponent, View root, int localFieldCount, SearchPanelBinding toolbarBinding, ConstraintLayout contentLayout, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
}
