/*
 * Base binding that names no views of its own and only carries a DividerModel field that a
 * subclass may store.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filters.DividerModel;

public abstract class AbstractFrameBinding extends ViewDataBinding {

	public DividerModel model;

	public AbstractFrameBinding(Object bindingComponent, View rootView
			, int localFieldCount 
			) {
		super(bindingComponent, rootView, localFieldCount);
	}
}
