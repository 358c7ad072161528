/*
 * Concrete binding for the form described by ProfileFormBinding. A static map sends 21 view ids to
 * slots 1 to 21, mapBindings fills a 22-slot array from the root, and the long constructor casts
 * each slot to the type the base expects. It then clears the tag of the slot 0 view, registers the
 * root and sets dirtyFlags to 1. No variables or fields are bound, so the remaining methods only
 * set, clear or report dirtyFlags, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.security.vpn.android.metro.R;

public class ProfileEditBinding extends ProfileFormBinding {

	// view ids mapped to their slot in the bindings array
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.es, 1);
		viewIdMap.put(R.id.fo, 2);
		viewIdMap.put(R.id.ip, 3);
		viewIdMap.put(R.id.io, 4);
		viewIdMap.put(R.id.en, 5);
		viewIdMap.put(R.id.ep, 6);
		viewIdMap.put(R.id.id, 7);
		viewIdMap.put(R.id.a51, 8);
		viewIdMap.put(R.id.fd, 9);
		viewIdMap.put(R.id.ii, 10);
		viewIdMap.put(R.id.g8, 11);
		viewIdMap.put(R.id.ez, 12);
		viewIdMap.put(R.id.bk, 13);
		viewIdMap.put(R.id.w1, 14);
		viewIdMap.put(R.id.xl, 15);
		viewIdMap.put(R.id.zb, 16);
		viewIdMap.put(R.id.el, 17);
		viewIdMap.put(R.id.yq, 18);
		viewIdMap.put(R.id.mr, 19);
		viewIdMap.put(R.id.yr, 20);
		viewIdMap.put(R.id.dw, 21);
    }

	public long dirtyFlags = -1L;
	public ProfileEditBinding(u1508.u2bb_2 bindingComponent, View root) {
		// 22 counts the 21 ids in viewIdMap plus slot 0, which no id maps to.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdMap));
	}

	public ProfileEditBinding(final u1508.u2bb_2 bindingComponent, final View root, final Object[] bindings) {
		// Passing zero local fields matches onFieldChange, which always returns false. Slot order
		// follows ProfileFormBinding's parameter list: R.id.bk is put at slot 13, and bindings[13]
		// is passed first, so it becomes titleText. Slot 0 becomes footerLayout.
		super(bindingComponent, root, 0
				, (TextView) bindings[13]
				, (CheckBox) bindings[21]
				, (ConstraintLayout) bindings[17]
				, (ConstraintLayout) bindings[5]
				, (ConstraintLayout) bindings[6]
				, (ConstraintLayout) bindings[1]
				, (ConstraintLayout) bindings[12]
				, (ConstraintLayout) bindings[9]
				, (AppCompatImageView) bindings[2]
				, (TextView) bindings[11]
				, (EditText) bindings[7]
				, (EditText) bindings[10]
				, (TextView) bindings[4]
				, (TextView) bindings[3]
				, (ImageView) bindings[19]
				, (ConstraintLayout) bindings[0]
				, (TextView) bindings[14]
				, (RecyclerView) bindings[15]
				, (ConstraintLayout) bindings[18]
				, (TextView) bindings[20]
				, (View) bindings[16]
				, (TextView) bindings[8]
		);
		// footerLayout sits in slot 0 here, so it is the view whose tag is cleared.
		this.footerLayout.setTag(null);
		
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
		// The write is made under the instance lock so that ᴵ, which reads under the same lock,
		// sees a consistent value. ʴ() is called after the lock is released.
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
