/*
 * Binds a layout that has no variables. It finds six views by id, passes them with the root to
 * ImageHeaderBinding, and keeps the root itself. A single dirty bit only records whether the first
 * scheduled pass has run. executeBindings just clears that bit and sets no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class ContentLayoutBinding extends ImageHeaderBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns, and leaves slot 0 for
     * the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.fi, 1);
        viewIdMap.put(R.id.oc, 2);
        viewIdMap.put(R.id.s9, 3);
        viewIdMap.put(R.id.a8b, 4);
        viewIdMap.put(R.id.a46, 5);
        viewIdMap.put(R.id.a8a, 6);
    }

    /**
     * markAllDirty replaces this at the end of construction, so a nonzero value only means
     * executeBindings has not yet run.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout15;

    public ContentLayoutBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    public ContentLayoutBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, so slot 4 comes last.
        // If a mapped id holds a view of another type, the cast throws ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        this.rootLayout15 = (ConstraintLayout) bindings[0];
        this.rootLayout15.setTag(null);
        setRootTag(view);
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
