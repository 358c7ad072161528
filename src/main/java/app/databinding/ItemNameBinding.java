/*
 * Binds a NameHolder to a layout made of a LinearLayout root holding one TextView, and shows the
 * holder's name. setVariable routes variable id 1 to setM. setM stores the holder, marks bit 0x1
 * dirty and schedules a rebind, and executeBindings then copies the name into nameText.
 * viewsWithIds is null, so both views are located by their tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.NameHolder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemNameBinding extends ServerListGroupTagTitleBinding {
	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewsWithIds = null;

	@NonNull
	public final LinearLayout root;

	@NonNull
	public final TextView nameText;

	/**
	 * Bit 0x1 is set when the model changes and bit 0x2 by invalidateAll. executeBindings acts on
	 * either one through the mask 0x3.
	 */
	public long dirtyFlags = -1;

	public ItemNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots: the root at slot 0 and nameText at slot 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	public ItemNameBinding(final DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		super(bindingComponent, root, 0);
		this.root = (LinearLayout)bindings[0] ;
		this.root.setTag(null);
		this.nameText = (TextView)bindings[1] ;
		this.nameText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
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
		// Any other id returns false, which tells the caller this binding has no such variable.
		if (1 == variableId) {
			setM((NameHolder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setM(@Nullable NameHolder Model) {
		this.mM = Model;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Notifies observers of property id 1, the same id that setVariable accepts.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so a setM that arrives during the
			// bind marks the binding dirty again instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		NameHolder model = this.mM;
		java.lang.String modelName = null;

		// Example: invalidateAll leaves 0x2 and setM ORs in 0x1, giving 0x3. Since 0x3 & 0x3 is
		// non-zero, the name is read. A null holder leaves modelName null.
		if ((dirtyFlags & 0x3L) != 0) {

			if (model != null) {
				modelName = model.getName();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// Passing a null modelName here clears the text.
			TextViewBindingAdapter.setText(this.nameText, modelName);
		}
	}
}
