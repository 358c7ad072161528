/*
 * Wraps a layout whose root ConstraintLayout and ScrollView are tagged views and whose third view
 * is an included panel found by ID. The constructor turns that panel into a SearchPanelBinding,
 * hands all three to ScrollPanelBinding and clears the two tags. Nothing is bound to variables, so
 * a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class ScrollContentBinding extends ScrollPanelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ScrollContentBinding(BindingComponent bindingComponent, View root) {
        // Three slots: slots 0 and 1 are filled from view tags, and slot 2 from the single ID
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ScrollContentBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 2 is null, searchPanel becomes null instead of failing. When it is present,
        // SearchPanelBinding.bind throws a NullPointerException if any of its eight child views is
        // missing.
        super(bindingComponent, root, 0, bindings[2] != null ? SearchPanelBinding.bind((View)bindings[2]) : null, (ConstraintLayout)bindings[0], (ScrollView)bindings[1]);
        // Both views were found by tag, so the tags are cleared here once their slots are filled.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view receives a value.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    static {
        // Only slot 2 is found by ID; slots 0 and 1 come from tags, so they have no entries here.
        sViewsWithIds.put(R.id.cm, 2);
    }

    /**
     * Replaced by 1 when the constructor calls invalidateAll, so a new binding reports pending
     * work.
     */
    public long dirtyFlags = -1L;
}
