/*
 * Looks up the views of a settings row by ID and passes them to SettingsBinding2, keeping the root
 * ConstraintLayout itself. sViewsWithIds gives slots 1 to 8, and slot 0 holds the root. No
 * variables or observable fields exist, so the dirty flag is the only state, set by invalidateAll
 * and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class SettingsItemBinding extends SettingsBinding2  {
    /**
     * Maps each view ID to a slot index; it is filled in the static block before any constructor
     * can use it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SettingsItemBinding(BindingComponent bindingComponent, View root) {
        // Nine slots: eight ID-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public SettingsItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 6 and 7 become primaryText, secondaryText and tertiaryText, and slot 3 becomes
        // the Switch. The order follows the superclass parameters, not slot numbers.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[5], (LinearLayout)bindings[4], (RelativeLayout)bindings[1], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[7], (Switch)bindings[3], (LinearLayout)bindings[2]);
        // Slot 0 is the root that mapBindings fills; it has no ID entry.
        this.rootLayout4 = (ConstraintLayout)bindings[0];
        this.rootLayout4.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty; requestRebind then schedules executeBindings, which sets
            // the flag back to 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first runs.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    static {
        sViewsWithIds.put(R.id.ug, 1);
        sViewsWithIds.put(R.id.a8z, 2);
        sViewsWithIds.put(R.id.a8y, 3);
        sViewsWithIds.put(R.id.sf, 4);
        sViewsWithIds.put(R.id.em, 5);
        sViewsWithIds.put(R.id.a4e, 6);
        sViewsWithIds.put(R.id.a4f, 7);
        sViewsWithIds.put(R.id.a4d, 8);
    }

    /**
     * The initializer runs after super returns, and the constructor then overwrites it with 1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout4;
}
