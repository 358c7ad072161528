/*
 * Binds a ServerItem to a server status row built on AbstractStatusBinding. The constructor maps
 * 23 views, passes 19 to the base and keeps four here, and clears the tags on the thirteen
 * tag-located views. setModel stores the item and sets dirty bit 0, and a field change with id 0
 * does the same through onChangeModel. executeBindings then reads thirteen values from the item
 * and writes visibility, image resources and text to twelve views. The root badgeLayout and the
 * ten views found by id are never written.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.textbinding.BindingAdapters;

import xyz.security.vpn.android.metro.R;

public class StatusBinding extends AbstractStatusBinding {

	/**
	 * These four views exist only in this subclass. They are assigned from slots 0, 1, 11 and 4
	 * after the super call returns.
	 */
	public final RelativeLayout badgeLayout;
	public final FrameLayout overlayLayout;
	public final TextView counterView;
	public final ImageView badgeView;
	/**
	 * Starts at -1 and is replaced by 2 in the constructor's markDirty call. hasPendingBindings
	 * treats any nonzero value as pending.
	 */
	public long mDirtyFlags = -1;
	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Ids fill slots 13 to 22. Slots 0 to 12 are found by tag, and exactly those thirteen
		// views have their tags cleared in the constructor.
		sViewsWithIds.put(R.id.pg, 13);
		sViewsWithIds.put(R.id.ll, 14);
		sViewsWithIds.put(R.id.qs, 15);
		sViewsWithIds.put(R.id.qw, 16);
		sViewsWithIds.put(R.id.nq, 17);
		sViewsWithIds.put(R.id.yz, 18);
		sViewsWithIds.put(R.id.a6f, 19);
		sViewsWithIds.put(R.id.mo, 20);
		sViewsWithIds.put(R.id.qd, 21);
		sViewsWithIds.put(R.id.cz, 22);
	}

	public StatusBinding(u1508.u2bb_2 bindingComponent, android.view.View root) {
		// 23 slots: indices 0 to 12 come from tags and 13 to 22 from the id table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
	}

	public StatusBinding(u1508.u2bb_2 bindingComponent, android.view.View root, Object[] bindings) {
		// The 1 reserves observable field slot 0 for the model. Slots go to base parameters out of
		// order, for example slot 22 becomes divider and slot 9 becomes titleView, so any edit
		// here means checking each index against the base constructor.
		super(bindingComponent, root, 1
		, (android.view.View) bindings[22]
		, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
		, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
		, (android.widget.ImageView) bindings[14]
		, (android.widget.ImageView) bindings[20]
		, (android.widget.ImageView) bindings[17]
		, (android.widget.ImageView) bindings[8]
		, (android.widget.RelativeLayout) bindings[13]
		, (android.widget.LinearLayout) bindings[21]
		, (android.widget.LinearLayout) bindings[15]
		, (android.widget.LinearLayout) bindings[16]
		, (com.beldera.security.vpn.widget.SignalView) bindings[18]
		, (android.widget.TextView) bindings[9]
		, (android.widget.TextView) bindings[10]
		, (android.widget.TextView) bindings[5]
		, (android.widget.TextView) bindings[6]
		, (android.widget.TextView) bindings[12]
		, (android.widget.TextView) bindings[19]
		, (android.widget.TextView) bindings[3]
		);
		this.headerLayout.setTag(null);
		this.bodyLayout.setTag(null);
		this.rightIcon.setTag(null);
		// Subclass-only final fields can only be assigned after super returns, so they are set
		// here, each followed by clearing its tag.
		this.badgeLayout = (android.widget.RelativeLayout) bindings[0];
		this.badgeLayout.setTag(null);
		this.overlayLayout = (android.widget.FrameLayout) bindings[1];
		this.overlayLayout.setTag(null);
		this.counterView = (android.widget.TextView) bindings[11];
		this.counterView.setTag(null);
		this.badgeView = (android.widget.ImageView) bindings[4];
		this.badgeView.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.valueView.setTag(null);
		this.labelView.setTag(null);
		this.hintView.setTag(null);
		this.detailView.setTag(null);
		ˆ(root);
		markDirty();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only id 1 is accepted. The cast throws ClassCastException if a value of another type is
		// passed for it.
		boolean variableSet = true;
		if (1 == variableId) {
			setModel((app.filters.ServerItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void markDirty() {
		synchronized(this) {
			// Bit 1 forces a full rebind. 2 & 3 is nonzero, so the next executeBindings fills all
			// twelve views even when no model is set.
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
		// Flags are copied and zeroed under the lock. A setModel that arrives while views are
		// being updated sets a fresh bit, and the next pass picks it up.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int modelIconRes = 0;
		java.lang.String modelTagsText = null;
		int modelIconVisible = 0;
		int modelTypeOneVisibility = 0;
		int modelTypeZeroVisibility = 0;
		java.lang.String modelItemContent = null;
		int modelLayoutVisibility = 0;
		int modelTypeTwoVisibility = 0;
		int modelFavoriteVisibility = 0;
		int modelEditVisibility = 0;
		java.lang.String modelItemTitle = null;
		java.lang.String modelServerIp = null;
		java.lang.String modelServerAddress = null;
		app.filters.ServerItem model = this.model;

		if ((dirtyFlags & 0x3L) != 0) {



				// With a null model every int stays 0, which equals View.VISIBLE. So every
				// controlled view is shown, both images get resource 0 and every text is null.
				if (model != null) {
					// read model.iconRes
					modelIconRes = model.getIconRes();
					// read model.tagsText
					modelTagsText = model.getTagsText();
					// read model.iconVisible
					modelIconVisible = model.getIconVisible();
					// read model.typeOneVisibility
					modelTypeOneVisibility = model.getTypeOneVisibility();
					// read model.typeZeroVisibility
					modelTypeZeroVisibility = model.getTypeZeroVisibility();
					// read model.itemContent
					modelItemContent = model.getItemContent();
					// read model.layoutVisibility
					modelLayoutVisibility = model.getLayoutVisibility();
					// read model.typeTwoVisibility
					modelTypeTwoVisibility = model.getTypeTwoVisibility();
					// read model.favoriteVisibility
					modelFavoriteVisibility = model.getFavoriteVisibility();
					// read model.editVisibility
					modelEditVisibility = model.getEditVisibility();
					// read model.itemTitle
					modelItemTitle = model.getItemTitle();
					// read model.serverIp
					modelServerIp = model.getServerIp();
					// read model.serverAddress
					modelServerAddress = model.getServerAddress();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			this.headerLayout.setVisibility(modelLayoutVisibility);
			this.bodyLayout.setVisibility(modelTypeZeroVisibility);
			this.rightIcon.setVisibility(modelIconVisible);
			// The same icon resource drives rightIcon here and badgeView below.
			this.rightIcon.setImageResource(modelIconRes);
			this.overlayLayout.setVisibility(modelTypeTwoVisibility);
			BindingAdapters.setText(this.counterView, modelTagsText);
			this.counterView.setVisibility(modelTypeOneVisibility);
			this.badgeView.setImageResource(modelIconRes);
			// titleView shows the server IP and subtitleView the server address, while detailView
			// gets the item title.
			BindingAdapters.setText(this.titleView, modelServerIp);
			BindingAdapters.setText(this.subtitleView, modelServerAddress);
			BindingAdapters.setText(this.valueView, modelItemContent);
			this.labelView.setVisibility(modelFavoriteVisibility);
			this.hintView.setVisibility(modelEditVisibility);
			BindingAdapters.setText(this.detailView, modelItemTitle);
		}
	}
	/**
	 * Only fieldId 0 sets bit 0 and returns true; any other id changes nothing and returns false.
	 */
	public final boolean onChangeModel(app.filters.ServerItem Model, int fieldId) {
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
		// Field slot 0 holds the model passed to ۥ in setModel. Any other slot reports no change.
		switch (localFieldId) {
			case 0 :
				return onChangeModel((app.filters.ServerItem) object, fieldId);
		}
		return false;
	}
	/**
	 * Same order as ServerDetailBinding.setModel: ۥ(0, Model) is called before the field is
	 * assigned, then bit 0 is set under the lock, then ʿ(1) and ʴ are called.
	 */
	public void setModel(app.filters.ServerItem Model) {
		ۥ(0, Model);
		this.model = Model;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		ʿ(1);
		super.ʴ();
	}
}
