/*
 * Abstract binding base that stores a ConstraintLayout and a FrameLayout, both set once through
 * the constructor, and passes the component, root view and local field count straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

	// views
	public final ConstraintLayout rootLayout;
	public final FrameLayout contentFrame;

	public ContainerBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final FrameLayout contentFrame) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.contentFrame = contentFrame;
	}

}
