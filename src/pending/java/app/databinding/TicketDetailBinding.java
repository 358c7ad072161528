/*
 * Concrete ticket binding. The static map assigns 16 view ids to slots 1 to 16, mapBindings fills
 * a 17-slot array, and the long constructor casts each slot into the field TicketBinding expects.
 * Slot 0 is kept as its own ConstraintLayout root. The constructor clears that root's tag,
 * registers the root and sets dirtyFlags to 1. With no variables or observed fields, the remaining
 * methods only set, clear or read the flag, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ticket.TicketView;

import xyz.security.vpn.android.metro.R;

public class TicketDetailBinding extends TicketBinding {

	public final ConstraintLayout rootLayout;

	// view ids mapped to their slot in the bindings array
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.a2c, 1);
		viewIdMap.put(R.id.a2d, 2);
		viewIdMap.put(R.id.ju, 3);
		viewIdMap.put(R.id.h2, 4);
		viewIdMap.put(R.id.pl, 5);
		viewIdMap.put(R.id.bu, 6);
		viewIdMap.put(R.id.pn, 7);
		viewIdMap.put(R.id.bw, 8);
		viewIdMap.put(R.id.pm, 9);
		viewIdMap.put(R.id.bv, 10);
		viewIdMap.put(R.id.a54, 11);
		viewIdMap.put(R.id.h0, 12);
		viewIdMap.put(R.id.q2, 13);
		viewIdMap.put(R.id.a5_, 14);
		viewIdMap.put(R.id.q0, 15);
		viewIdMap.put(R.id.lm, 16);
    }

	public long dirtyFlags = -1L;
	public TicketDetailBinding(u1508.u2bb_2 bindingComponent, View root) {
		// 17 is the 16 mapped ids plus slot 0.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
	}

	public TicketDetailBinding(final u1508.u2bb_2 bindingComponent, final View root, final Object[] bindings) {
		// Zero local fields are passed, so onFieldChange has nothing to react to. For example,
		// R.id.a2d is put at slot 2, and bindings[2] is passed fourteenth, becoming ticketView.
		// R.id.lm at slot 16 is the seventh argument and becomes headerLayout.
		super(bindingComponent, root, 0
				, (TextView) bindings[6]
				, (AppCompatTextView) bindings[10]
				, (TextView) bindings[8]
				, (TextView) bindings[12]
				, (TextView) bindings[4]
				, (Guideline) bindings[3]
				, (RelativeLayout) bindings[16]
				, (LinearLayout) bindings[5]
				, (LinearLayout) bindings[9]
				, (LinearLayout) bindings[7]
				, (LinearLayout) bindings[15]
				, (LinearLayout) bindings[13]
				, (ConstraintLayout) bindings[1]
				, (TicketView) bindings[2]
				, (TextView) bindings[11]
				, (TextView) bindings[14]
		);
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
		// ʴ() is called only after the lock is released.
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
