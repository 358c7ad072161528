/*
 * Concrete binding for a tab and pager layout. Two ids are mapped to slots 1 and 2, and
 * mapBindings fills a three-slot array. The constructor passes the TabLayout and ViewPager2 to
 * TabPagerBinding and keeps the LinearLayout root from slot 0 in its own field. It then clears
 * that root's tag, registers the root and sets dirtyFlags to 1; the remaining methods only set,
 * clear or test that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import xyz.security.vpn.android.metro.R;

public class TabPagerContentBinding extends TabPagerBinding {

	public final LinearLayout rootLayout;

	// view ids mapped to their slot in the bindings array
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.a0r, 1);
		viewIdMap.put(R.id.a97, 2);
    }

	public long dirtyFlags = -1L;
	public TabPagerContentBinding(u1508.u2bb_2 bindingComponent, View root) {
		// 3 is one slot for the root plus the two mapped ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
	}

	public TabPagerContentBinding(final u1508.u2bb_2 bindingComponent, final View root, final Object[] bindings) {
		// Slot 1, from R.id.a0r, must hold the TabLayout and slot 2, from R.id.a97, the
		// ViewPager2, or the casts throw ClassCastException.
		super(bindingComponent, root, 0
				, (TabLayout) bindings[1]
				, (ViewPager2) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		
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
