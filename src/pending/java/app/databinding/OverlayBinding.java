/*
 * Concrete binding for a layout of two views: a ConstraintLayout root in slot 0 and a FrameLayout
 * in slot 1. The short constructor has mapBindings fill a two-slot array. The long constructor
 * casts the slots into the base fields, clears the root's tag, registers the root and sets
 * dirtyFlags to 1. Nothing is bound, so afterward only dirtyFlags changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class OverlayBinding extends OverlayLayoutBinding {

	// view ids mapped to their slot in the bindings array
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.j1, 1);
    }

	/**
	 * Starts with all bits set; the markDirty call in the constructor replaces this with 1.
	 */
	public long dirtyFlags = -1L;
	public OverlayBinding(u1508.u2bb_2 bindingComponent, View root) {
		// The size 2 means one slot for the root at index 0, plus the single id in viewIdMap at
		// slot 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
	}

	public OverlayBinding(final u1508.u2bb_2 bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[0]
				, (FrameLayout) bindings[1]
		);
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		markDirty();

	}

	// variables
	@Override
	public boolean setVariable(int variableId, Object value) {
		boolean variableSet = true;
		
		return variableSet;
	}

    // runtime

	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		ʴ();
	}

	// nothing is bound here, so only the dirty flags are cleared
	@Override
	public void ᐨ() {
		synchronized (this) {
			dirtyFlags = 0x0L;
		}
	}


	@Override
	public boolean ᴵ() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        return false;
	}

}
