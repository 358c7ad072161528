/*
 * Binds a layout whose views are found by ID and stored in the fields of BlurCardBinding, plus the
 * root ConstraintLayout kept here. The static map fixes which view fills which slot of the array
 * that mapBindings returns, and the array constructor casts each slot to its type. No variables or
 * observable fields are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.center.blurview.ShapeBlurView;

import component.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class BlurBinding extends BlurCardBinding  {
    /**
     * Maps a view ID to its slot in the bindings array; the static block fills it before any
     * instance can call mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so a change
        // never asks for a rebind.
        return false;
    }

    public BlurBinding(BindingComponent bindingComponent, View root) {
        // Twelve slots: slots 1 to 11 come from the ID map and slot 0 holds the root; the null
        // means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public BlurBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: slot 2, the
        // ShapeBlurView, comes first. Slots 8 and 9 are passed as plain Views.
        super(bindingComponent, root, 0, (ShapeBlurView)bindings[2], (ImageView)bindings[4], (TextView)bindings[7], (TextView)bindings[5], (ConstraintLayout)bindings[1], (LinearLayout)bindings[3], (View)bindings[8], (LinearLayout)bindings[6], (View)bindings[9], (TextView)bindings[10], (TextView)bindings[11]);
        // Slot 0 is not in the ID map; it is the root layout that mapBindings puts there.
        this.rootLayout5 = (ConstraintLayout)bindings[0];
        this.rootLayout5.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings true; requestRebind then schedules
            // executeBindings, which sets the flag back to 0.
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
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    static {
        sViewsWithIds.put(R.id.pt, 1);
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.r9, 3);
        sViewsWithIds.put(R.id.h1, 4);
        sViewsWithIds.put(R.id.h8, 5);
        sViewsWithIds.put(R.id.s8, 6);
        sViewsWithIds.put(R.id.h3, 7);
        sViewsWithIds.put(R.id.rt, 8);
        sViewsWithIds.put(R.id.td, 9);
        sViewsWithIds.put(R.id.a44, 10);
        sViewsWithIds.put(R.id.a45, 11);
    }

    /**
     * The initializer runs after the superclass constructor returns, and the constructor then sets
     * the value to 1 through invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout5;
}
