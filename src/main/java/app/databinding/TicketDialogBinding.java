/*
 * Concrete binding for a ticket-style dialog layout. mapBindings finds 17 views, and the
 * constructor passes them, cast to their types, to the FreeToPremiumDialogBinding constructor.
 * Slots 1 to 16 come from the id table and cover text views, content panels, a guideline, the
 * TicketView and a close area; slot 0 is the root. Nothing is bound to variables, so after
 * construction invalidateAll is the only code that sets the dirty flag and executeBindings is the
 * only code that clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.beldera.security.vpn.widget.ticket.TicketView;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class TicketDialogBinding extends FreeToPremiumDialogBinding {
	@Nullable
	public static final IncludedLayouts includes = null;

	/**
	 * The slot numbers here must match the indices the constructor reads. The root is not listed
	 * and is found at slot 0 by its tag.
	 */
	@Nullable
	public static final SparseIntArray viewsWithIds = new SparseIntArray();

	static {
		viewsWithIds.put(R.id.tick, 1);
		viewsWithIds.put(R.id.ticketView, 2);
		viewsWithIds.put(R.id.guideline, 3);
		viewsWithIds.put(R.id.dialog_title, 4);
		viewsWithIds.put(R.id.layout_content_default, 5);
		viewsWithIds.put(R.id.anim_tv, 6);
		viewsWithIds.put(R.id.layout_content_free, 7);
		viewsWithIds.put(R.id.anim_tv_free, 8);
		viewsWithIds.put(R.id.layout_content_first, 9);
		viewsWithIds.put(R.id.anim_tv_first, 10);
		viewsWithIds.put(R.id.tv_first_two, 11);
		viewsWithIds.put(R.id.dialog_content, 12);
		viewsWithIds.put(R.id.layout_go_premium, 13);
		viewsWithIds.put(R.id.tv_go_premium, 14);
		viewsWithIds.put(R.id.layout_free_try, 15);
		viewsWithIds.put(R.id.iv_close, 16);
	}

	@NonNull
	public final ConstraintLayout root;

	/**
	 * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
	 * sets the value to 0x1.
	 */
	public long dirtyFlags = -1;

	public TicketDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 17 slots: the root plus the 16 ids listed above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
	}

	public TicketDialogBinding(final DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		// The arguments follow the parent's parameter order, not slot order. For example, slot 6
		// (anim_tv) is passed first, and slot 16 (iv_close) is passed seventh as a RelativeLayout.
		super(bindingComponent, root, 0, (TextView)bindings[6], (AppCompatTextView)bindings[10],
						(TextView)bindings[8], (TextView)bindings[12], (TextView)bindings[4], (Guideline)bindings[3],
						(RelativeLayout)bindings[16], (LinearLayout)bindings[5], (LinearLayout)bindings[9],
						(LinearLayout)bindings[7], (LinearLayout)bindings[15], (LinearLayout)bindings[13],
						(ConstraintLayout)bindings[1], (TicketView)bindings[2], (TextView)bindings[11],
						(TextView)bindings[14]);
		this.root = (ConstraintLayout)bindings[0] ;
		// Clears the root's tag. setRootTag then stores this binding on the root so it can be read
		// back from the view.
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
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
		// Resets dirtyFlags under the same lock that invalidateAll uses, so hasPendingBindings
		// returns false until the next invalidate.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
