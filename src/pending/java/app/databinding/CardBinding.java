/*
 * Binds a PositionLabel to a card. setItem stores the item and sets a dirty bit, and
 * executeBindings later copies the item's index into the image and its label into the text. Dirty
 * state lives in mDirtyFlags and is guarded by the instance lock. Bit 0 means the item changed and
 * bit 1, set by markDirty, forces a full rebind; either bit makes executeBindings update both
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.apps2.PositionLabel;
import app.textbinding.BindingAdapters;

public class CardBinding extends AbstractCardBinding {

	/**
	 * Starts at -1, so hasPendingBindings is true even before the constructor's markDirty call
	 * replaces it with 2.
	 */
	public long mDirtyFlags = -1;
	public static final android.util.SparseIntArray sViewsWithIds = null;

	public CardBinding(u1508.u2bb_2 bindingComponent, View root) {
		// sViewsWithIds is null, so mapBindings can only locate the three slots by tag.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	public CardBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
		, (ImageView) bindings[1]
		, (TextView) bindings[2]
		);
		this.rootLayout.setTag(null);
		this.imageView.setTag(null);
		this.textView.setTag(null);
		ˆ(root);
		markDirty();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (1 == variableId) {
			setItem((PositionLabel) variable);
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
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String itemLabel = null;
		PositionLabel item = this.item;
		int itemIndex = 0;

		// The 0x3 mask covers both bits. Right after construction the flags are 2, and 2 & 3 = 2,
		// so the views are filled even if no item was ever set.
		if ((dirtyFlags & 0x3L) != 0) {



				// A null item leaves index 0 and a null label, and those defaults are still
				// written to the views below.
				if (item != null) {
					// read item.label
					itemLabel = item.getLabel();
					// read item.index
					itemIndex = item.getIndex();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// The item's index is used directly as a drawable resource id.
			this.imageView.setImageResource(itemIndex);
			BindingAdapters.setText(this.textView, itemLabel);
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	/**
	 * The item is stored before the dirty bit is set, so any rebind prompted by that bit sees the
	 * new item.
	 */
	public void setItem(PositionLabel Item) {
		this.item = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		ʿ(1);
		super.ʴ();
	}
}
