/*
 * Looks up the views of a progress panel by ID and passes them to ProgressBinding2, keeping the
 * root FrameLayout itself. The static map gives slots 1 to 8, and slot 0 holds the root. The
 * binding has no variables, so the dirty flag only tracks whether a rebind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import component.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class ProgressPanelBinding extends ProgressBinding2  {
    /**
     * Maps each view ID to its slot; the constructor's casts depend on these numbers, so changing
     * a slot here means changing the matching cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProgressPanelBinding(BindingComponent bindingComponent, View root) {
        // Nine slots: the root in slot 0 and eight ID-mapped views in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public ProgressPanelBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 fills firstLabel and slot 4 fills secondLabel, and slots 3 and 8 are TextViews
        // too, so renumbering a TextView slot compiles but swaps the text shown.
        super(bindingComponent, root, 0, (TextView)bindings[5], (TextView)bindings[4], (FrameLayout)bindings[1], (LinearLayout)bindings[2], (LinearLayout)bindings[6], (ProgressBar)bindings[7], (TextView)bindings[3], (TextView)bindings[8]);
        // Slot 0 is the root FrameLayout that mapBindings fills, not an ID entry.
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty and schedules executeBindings through requestRebind.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view values are written.
        synchronized(this) {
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
        // Accepts every variableId by returning true and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    static {
        sViewsWithIds.put(R.id.j2, 1);
        sViewsWithIds.put(R.id.pz, 2);
        sViewsWithIds.put(R.id.a4u, 3);
        sViewsWithIds.put(R.id.db, 4);
        sViewsWithIds.put(R.id.d5, 5);
        sViewsWithIds.put(R.id.qc, 6);
        sViewsWithIds.put(R.id.wa, 7);
        sViewsWithIds.put(R.id.a5l, 8);
    }

    /**
     * The initializer runs after the superclass constructor, and the constructor then replaces -1
     * with 1.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
}
