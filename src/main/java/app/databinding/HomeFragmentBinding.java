/*
 * Concrete binding for the home fragment layout. mapBindings finds 29 views in one pass, and the
 * constructor passes them, cast to their types, to the FragmentIndexBinding constructor. Three
 * optional included layouts are wrapped in their own bindings when they are present. No variables
 * are bound here: executeBindings only clears dirtyFlags and onFieldChange reports no change.
 * invalidateAll and executeBindings share dirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;
import com.beldera.security.vpn.widget.curved.CurvedLayout;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class HomeFragmentBinding extends FragmentIndexBinding {
	@Nullable
	public static final IncludedLayouts includes = null;

	/**
	 * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here, so
	 * mapBindings fills them from view tags instead of ids.
	 */
	@Nullable
	public static final SparseIntArray viewsWithIds = new SparseIntArray();

	static {
		viewsWithIds.put(R.id.layout_vip_discount_tip, 2);
		viewsWithIds.put(R.id.layout_vip_expired_tip, 3);
		viewsWithIds.put(R.id.layout_tip_set_account, 4);
		viewsWithIds.put(R.id.iv_connected_bg, 5);
		viewsWithIds.put(R.id.top_layout, 6);
		viewsWithIds.put(R.id.tool_bar_index, 7);
		viewsWithIds.put(R.id.iv_nav, 8);
		viewsWithIds.put(R.id.iv_personal, 9);
		viewsWithIds.put(R.id.iv_personal_icon, 10);
		viewsWithIds.put(R.id.tv_home_title, 11);
		viewsWithIds.put(R.id.iv_connect_bg, 12);
		viewsWithIds.put(R.id.bottom_sheet, 13);
		viewsWithIds.put(R.id.layout_connect, 14);
		viewsWithIds.put(R.id.ly_tip_content, 15);
		viewsWithIds.put(R.id.tv_tips, 16);
		viewsWithIds.put(R.id.layout_to_select_smart, 17);
		viewsWithIds.put(R.id.iv_choose_location, 18);
		viewsWithIds.put(R.id.iv_server_type, 19);
		viewsWithIds.put(R.id.tv_select_location, 20);
		viewsWithIds.put(R.id.layout_tips_connected, 21);
		viewsWithIds.put(R.id.tv_toast_tips, 22);
		viewsWithIds.put(R.id.tv_toast_btn, 23);
		viewsWithIds.put(R.id.rv_index_list, 24);
		viewsWithIds.put(R.id.progress_bar, 25);
		viewsWithIds.put(R.id.circle_cpb, 26);
		viewsWithIds.put(R.id.iv_btn_status, 27);
		viewsWithIds.put(R.id.layout_bg_connect, 28);
	}

	/**
	 * Starts with every bit set, so the binding counts as pending. The constructor's invalidateAll
	 * then replaces the value with 0x1.
	 */
	public long dirtyFlags = -1;

	public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 29 is the array size, slots 0 to 28, which matches the highest slot number in
		// viewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
	}

	public HomeFragmentBinding(final DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		// Slots 2, 3 and 4 hold included layouts. Each one is wrapped with its own bind only when
		// present, and null is passed otherwise, so those included bindings can be null.
		super(bindingComponent, root, 0, (CurvedLayout)bindings[13], (CircularProgressBar)bindings[26],
						(ImageView)bindings[27], (ImageView)bindings[18], (ImageView)bindings[12], (ImageView)bindings[5],
						(LinearLayout)bindings[8], (LinearLayout)bindings[9], (ImageView)bindings[10],
						(ImageView)bindings[19], (ConstraintLayout)bindings[0], (LinearLayout)bindings[28],
						(RelativeLayout)bindings[14], (ConstraintLayout)bindings[1],
						bindings[4] != null ? PersonalDialogTipBinding.bind((View) bindings[4]) : null,
						(RelativeLayout)bindings[21], (RelativeLayout)bindings[17],
						bindings[2] != null ? IncludedPanelBinding.bind((View) bindings[2]) : null,
						bindings[3] != null ? IncludedListBinding.bind((View) bindings[3]) : null,
						(LinearLayout)bindings[15], (RelativeLayout)bindings[25], (RecyclerView)bindings[24],
						(Toolbar)bindings[7], (ConstraintLayout)bindings[6], (TextView)bindings[11],
						(TextView)bindings[20], (TextView)bindings[16], (TextView)bindings[23], (TextView)bindings[22]);
		// Clears the view tags on these two containers. setRootTag then tags the root with this
		// binding so that DataBindingUtil.getBinding can return it from the view.
		this.indexContainerOne.setTag(null);
		this.indexContainerTwo.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and asks for a rebind, so executeBindings runs on a later frame.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The write is locked because executeBindings reads and clears the same field from the
		// rebind callback.
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
