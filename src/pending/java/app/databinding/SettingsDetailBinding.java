/*
 * Concrete settings binding. The static map puts 18 view ids at slots 1 to 18, mapBindings fills a
 * 19-slot array from the root, and the long constructor casts the slots into the SettingsBinding5
 * fields. Slot 0 is kept here as rootLayout, since the abstract base has no field for it. After
 * the root's tag is cleared, the root is registered and dirtyFlags is set to 1. Nothing is bound,
 * so the other methods only manage that flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.util.BubbleSideLayout;

import xyz.security.vpn.android.metro.R;

public class SettingsDetailBinding extends SettingsBinding5 {

	public final ConstraintLayout rootLayout;

	// view ids mapped to their slot in the bindings array
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.js, 1);
		viewIdMap.put(R.id.de, 2);
		viewIdMap.put(R.id.ew, 3);
		viewIdMap.put(R.id.c1, 4);
		viewIdMap.put(R.id.a5a, 5);
		viewIdMap.put(R.id.df, 6);
		viewIdMap.put(R.id.ve, 7);
		viewIdMap.put(R.id.c2, 8);
		viewIdMap.put(R.id.xf, 9);
		viewIdMap.put(R.id.d2, 10);
		viewIdMap.put(R.id.jt, 11);
		viewIdMap.put(R.id.vf, 12);
		viewIdMap.put(R.id.vg, 13);
		viewIdMap.put(R.id.vi, 14);
		viewIdMap.put(R.id.vk, 15);
		viewIdMap.put(R.id.vh, 16);
		viewIdMap.put(R.id.vj, 17);
		viewIdMap.put(R.id.vl, 18);
    }

	public long dirtyFlags = -1L;
	public SettingsDetailBinding(u1508.u2bb_2 bindingComponent, View root) {
		// 19 covers the 18 ids in viewIdMap plus slot 0 for the root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap));
	}

	public SettingsDetailBinding(final u1508.u2bb_2 bindingComponent, final View root, final Object[] bindings) {
		// Each cast must match the view the layout holds at that slot, or a ClassCastException is
		// thrown. For example, R.id.vk maps to slot 15, and bindings[15] is the fifteenth
		// argument, autoConnectSwitch.
		super(bindingComponent, root, 0
				, (ImageView) bindings[4]
				, (ImageView) bindings[8]
				, (TextView) bindings[10]
				, (BubbleSideLayout) bindings[2]
				, (BubbleSideLayout) bindings[6]
				, (ConstraintLayout) bindings[3]
				, (ConstraintLayout) bindings[1]
				, (ConstraintLayout) bindings[11]
				, (ConstraintLayout) bindings[7]
				, (BubbleSideLayout) bindings[12]
				, (ConstraintLayout) bindings[13]
				, (ConstraintLayout) bindings[16]
				, (TextView) bindings[14]
				, (TextView) bindings[17]
				, (Switch) bindings[15]
				, (Switch) bindings[18]
				, (RecyclerView) bindings[9]
				, (TextView) bindings[5]
		);
		// rootLayout is final and can only be assigned after super returns, because Java requires
		// the super call to come first.
		this.rootLayout = (ConstraintLayout) bindings[0];
		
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
