/*
 * Concrete binding for the sub-HTML layout. mapBindings fills two slots: the ConstraintLayout root
 * at slot 0, found by its tag, and the sub_html_content FrameLayout at slot 1. No variables are
 * bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class SubHtmlContentBinding extends ActivitySubHtmlBinding {
	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewsWithIds = new SparseIntArray();

	static {
		viewsWithIds.put(R.id.sub_html_content, 1);
	}

	@NonNull
	public final ConstraintLayout root;

	public long dirtyFlags = -1;

	public SubHtmlContentBinding(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	public SubHtmlContentBinding(final DataBindingComponent bindingComponent,
			final android.view.View root, final Object[] bindings) {
		// The FrameLayout from slot 1 becomes the parent class's container field.
		super(bindingComponent, root, 0, (FrameLayout)bindings[1]);
		this.root = (ConstraintLayout)bindings[0] ;
		this.root.setTag(null);
		setRootTag(root);
		// Requests the first bind. With nothing bound, that bind only resets dirtyFlags to 0 when
		// it runs.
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
		// Stays true from construction until the first executeBindings.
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
