/*
 * Binds a layout whose single view is a FrameLayout root, and accepts a DividerModel under
 * variable id 1. Nothing here ever reads the model: executeBindings only clears the dirty flags.
 * markDirty sets bit 1, so hasPendingBindings stays true from construction until the first
 * executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.filters.DividerModel;

public class FrameBinding5 extends AbstractFrameBinding {

	public final FrameLayout frameLayout;
	public long mDirtyFlags = -1;
	public static final android.util.SparseIntArray sViewsWithIds = null;

	public FrameBinding5(u1508.u2bb_2 bindingComponent, View root) {
		// Only one slot, the root FrameLayout at index 0, is located; no id table is needed.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
	}

	public FrameBinding5(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		this.frameLayout = (android.widget.FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
		ˆ(root);
		markDirty();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (1 == variableId) {
			setModel((DividerModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void markDirty() {
		synchronized(this) {
			mDirtyFlags = 2L;
		}
		ʴ();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// Clearing the flags is the whole rebind here; no view is written.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	/**
	 * Only stores the model. Unlike CardBinding.setItem it sets no dirty bit, and executeBindings
	 * does not read this field.
	 */
	public void setModel(DividerModel Model) {
		this.model = Model;
	}
}
