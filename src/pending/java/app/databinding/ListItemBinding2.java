/*
 * Binds a list item layout that has no variables. Seven views are located: six go to
 * AbstractListItemBinding and the root stays here, and none is updated afterwards. Dirty tracking
 * uses a single bit, which markDirty sets and executeBindings clears without changing any view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class ListItemBinding2 extends AbstractListItemBinding {

	public long mDirtyFlags = -1;
	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Maps view ids to slots 1 to 6 of the seven-slot array. Slot 0, the root, has no entry
		// and is found by tag.
		sViewsWithIds.put(R.id.pk, 1);
		sViewsWithIds.put(R.id.r9, 2);
		sViewsWithIds.put(R.id.h8, 3);
		sViewsWithIds.put(R.id.a7w, 4);
		sViewsWithIds.put(R.id.mh, 5);
		sViewsWithIds.put(R.id.d3, 6);
	}

	public ListItemBinding2(u1508.u2bb_2 bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
	}

	public ListItemBinding2(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
		// Slots are not passed in order. For example, R.id.d3 maps to slot 6, which is passed
		// first and so becomes titleView, while slot 1 becomes contentLayout.
		super(bindingComponent, root, 0
		, (android.widget.TextView) bindings[6]
		, (android.widget.TextView) bindings[3]
		, (android.widget.ImageView) bindings[5]
		, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
		, (android.widget.LinearLayout) bindings[2]
		, (android.widget.TextView) bindings[4]
		);
		// The root is kept in this subclass rather than the base, and its tag is cleared after
		// mapping.
		this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.container.setTag(null);
		ˆ(root);
		markDirty();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for every variable id and discards the value without storing it.
		return true;
	}

	public void markDirty() {
		synchronized(this) {
			// Bit 0 is the only flag this class uses. Any nonzero value keeps hasPendingBindings
			// true until executeBindings clears it.
			mDirtyFlags = 1L;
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
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
    public final ConstraintLayout container;
}
