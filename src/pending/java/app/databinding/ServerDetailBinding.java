/*
 * Binds a TitledItem to a detail row. setModel stores the item in mModel and sets dirty bit 0, and
 * executeBindings writes its title and subtitle to two text views. Unlike CardBinding, it declares
 * one observable local field. A change reported on that field with field id 0 also sets bit 0,
 * through onFieldChange and onChangeModel, and returns true, which the data binding library treats
 * as a request to rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.apps2.TitledItem;
import app.textbinding.BindingAdapters;

import xyz.security.vpn.android.metro.R;

public class ServerDetailBinding extends ListItemBinding {

	public long mDirtyFlags = -1;
	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Ids map to slots 3 to 9. Slots 0 to 2 have no id entry and are located by tag.
		sViewsWithIds.put(R.id.a48, 3);
		sViewsWithIds.put(R.id.pw, 4);
		sViewsWithIds.put(R.id.lr, 5);
		sViewsWithIds.put(R.id.a4s, 6);
		sViewsWithIds.put(R.id.re, 7);
		sViewsWithIds.put(R.id.ob, 8);
		sViewsWithIds.put(R.id.a87, 9);
	}

	public ServerDetailBinding(u1508.u2bb_2 bindingComponent, View root) {
		// Ten slots in total: indices 0 to 2 come from tags and 3 to 9 from the table above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	public ServerDetailBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
		// The 1 reserves one observable field slot, id 0. That is the slot setModel passes to ۥ
		// and the one onFieldChange checks.
		super(bindingComponent, root, 1
		, (ConstraintLayout) bindings[0]
		, (android.widget.ImageView) bindings[5]
		, (android.widget.ImageView) bindings[8]
		, (ConstraintLayout) bindings[4]
		, (ConstraintLayout) bindings[7]
		, (android.widget.TextView) bindings[3]
		, (android.widget.TextView) bindings[1]
		, (android.widget.TextView) bindings[6]
		, (android.widget.TextView) bindings[2]
		, (android.widget.TextView) bindings[9]
		);
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		ˆ(root);
		markDirty();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (1 == variableId) {
			setModel((TitledItem) variable);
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
		java.lang.String itemHandlerTitle = null;
		java.lang.String itemHandlerSubtitle = null;
		// The model is read once into a local. A null model leaves both strings null, and those
		// nulls are still passed to BindingAdapters.setText.
		TitledItem itemHandler = mModel;

		// Bit 0 comes from setModel or a field change, and bit 1 from markDirty. For example,
		// after setModel on a clean binding the flags are 1, and 1 & 3 = 1, so both texts update.
		if ((dirtyFlags & 0x3L) != 0) {



				if (itemHandler != null) {
					// read itemHandler.title
					itemHandlerTitle = itemHandler.getTitle();
					// read itemHandler.subtitle
					itemHandlerSubtitle = itemHandler.getSubtitle();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			BindingAdapters.setText(this.titleView, itemHandlerTitle);
			BindingAdapters.setText(this.subtitleView, itemHandlerSubtitle);
		}
	}
	/**
	 * Only fieldId 0 counts. Any other id returns false and leaves the flags unchanged.
	 */
	public final boolean onChangeModel(TitledItem Model, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the model. Any other local field id is ignored and reports no change.
		switch (localFieldId) {
			case 0 :
				return onChangeModel((TitledItem) object, fieldId);
		}
		return false;
	}
	/**
	 * ۥ(0, Model) is called before the model is stored. Bit 0 is then set under the lock, and ʿ is
	 * called with the same id 1 that setVariable accepts.
	 */
	public void setModel(TitledItem Model) {
		ۥ(0, Model);
		this.mModel = Model;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		ʿ(1);
		super.ʴ();
	}
}
