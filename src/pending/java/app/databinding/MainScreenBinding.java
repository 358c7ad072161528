/*
 * Binds a main screen layout whose views are found by ID and handed to MainBindingBase, with the
 * root ConstraintLayout kept here. The static map assigns 22 view IDs to slots 1 to 22,
 * mapBindings fills a 23-slot array from it, and the array constructor casts each slot. Nothing is
 * bound to variables, so the dirty flag is the only state a rebind changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class MainScreenBinding extends MainBindingBase  {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MainScreenBinding(BindingComponent bindingComponent, View root) {
        // 23 slots: slot 0 for the root and slots 1 to 22 from sViewsWithIds. The null means no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    public MainScreenBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: slot 1 comes first
        // and slot 3 last. Slot 15 is passed as a plain View.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (ImageView)bindings[14], (ImageView)bindings[2], (RelativeLayout)bindings[20], (RelativeLayout)bindings[21], (RelativeLayout)bindings[22], (LinearLayout)bindings[19], (View)bindings[15], (ConstraintLayout)bindings[5], (TextView)bindings[16], (TextView)bindings[4], (TextView)bindings[18], (TextView)bindings[9], (TextView)bindings[8], (ConstraintLayout)bindings[17], (TextView)bindings[11], (TextView)bindings[10], (TextView)bindings[13], (TextView)bindings[12], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[3]);
        // Slot 0 is missing from the ID map; mapBindings puts the root layout there.
        this.rootLayout3 = (ConstraintLayout)bindings[0];
        this.rootLayout3.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // Setting 1 marks the binding dirty; requestRebind schedules executeBindings, which only
        // resets the flag.
        synchronized(this) {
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
        // Every variableId returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    static {
        sViewsWithIds.put(R.id.j1, 1);
        sViewsWithIds.put(R.id.od, 2);
        sViewsWithIds.put(R.id.a8c, 3);
        sViewsWithIds.put(R.id.a4k, 4);
        sViewsWithIds.put(R.id.a0g, 5);
        sViewsWithIds.put(R.id.a7l, 6);
        sViewsWithIds.put(R.id.a7i, 7);
        sViewsWithIds.put(R.id.a4w, 8);
        sViewsWithIds.put(R.id.a4v, 9);
        sViewsWithIds.put(R.id.a64, 10);
        sViewsWithIds.put(R.id.a63, 11);
        sViewsWithIds.put(R.id.a7e, 12);
        sViewsWithIds.put(R.id.a7d, 13);
        sViewsWithIds.put(R.id.lv, 14);
        // R.id.rt also appears in BlurBinding, there as slot 8; here it is slot 15, and both
        // classes pass it as a plain View.
        sViewsWithIds.put(R.id.rt, 15);
        sViewsWithIds.put(R.id.a47, 16);
        sViewsWithIds.put(R.id.a5m, 17);
        sViewsWithIds.put(R.id.a4o, 18);
        sViewsWithIds.put(R.id.qh, 19);
        sViewsWithIds.put(R.id.pe, 20);
        sViewsWithIds.put(R.id.ps, 21);
        sViewsWithIds.put(R.id.qe, 22);
    }

    /**
     * Set to -1 after super returns, then to 1 by the constructor's call to invalidateAll, so a
     * new instance always reports pending bindings until executeBindings runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout3;
}
