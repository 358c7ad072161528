/*
 * Concrete binding for a layout of six views: a ConstraintLayout root in slot 0 and five id-mapped
 * views in slots 1 to 5. Those five are handed to ToolbarContentBinding as a FrameLayout, an
 * ImageView, a Toolbar, a TextView and a plain View. mapBindings fills the six-slot array, and the
 * constructor casts the slots, clears the root's tag, registers the root and sets dirtyFlags to 1.
 * Nothing is bound, so only dirtyFlags changes afterward.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class ToolbarFormBinding2 extends ToolbarContentBinding {

	// view ids mapped to their slot in the bindings array
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.a2n, 1);
		viewIdMap.put(R.id.n4, 2);
		viewIdMap.put(R.id.a5c, 3);
		viewIdMap.put(R.id.j1, 4);
		viewIdMap.put(R.id.a95, 5);
    }

	public long dirtyFlags = -1L;
	public ToolbarFormBinding2(u1508.u2bb_2 bindingComponent, View root) {
		// 6 is the five mapped ids plus slot 0 for the root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
	}

	public ToolbarFormBinding2(final u1508.u2bb_2 bindingComponent, final View root, final Object[] bindings) {
		// Slots are passed out of numeric order to match the base constructor. For example, slot
		// 4, from R.id.j1, goes second as the FrameLayout, and slot 1 goes fourth as the Toolbar.
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[0]
				, (FrameLayout) bindings[4]
				, (ImageView) bindings[2]
				, (Toolbar) bindings[1]
				, (TextView) bindings[3]
				, (View) bindings[5]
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
