/*
 * Binds a progress layout that has no variables. It passes eight views found by id to
 * AbstractProgressBinding and keeps the root frame layout here. executeBindings only clears the
 * single dirty bit that markAllDirty sets during construction, and onFieldChange never asks for a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class ProgressLayoutBinding extends AbstractProgressBinding {

    /**
     * The eight ids fill slots 1 to 8 of a nine-slot array, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.j2, 1);
        viewIdMap.put(R.id.pz, 2);
        viewIdMap.put(R.id.a4u, 3);
        viewIdMap.put(R.id.db, 4);
        viewIdMap.put(R.id.d5, 5);
        viewIdMap.put(R.id.qc, 6);
        viewIdMap.put(R.id.wa, 7);
        viewIdMap.put(R.id.a5l, 8);
    }

    public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

    public ProgressLayoutBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    public ProgressLayoutBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered to fit the base constructor: titleText takes slot 5, statusText
        // takes slot 3 and progressContainer takes slot 1.
        super(bindingComponent, view, 0, (TextView) bindings[5], (TextView) bindings[4], (FrameLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (ProgressBar) bindings[7], (TextView) bindings[3], (TextView) bindings[8]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Schedules one pass through requestRebind, and hasPendingBindings stays true until that
        // pass runs.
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
