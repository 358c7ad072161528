/*
 * Binds a small title layout that has no variables. It passes three views found by id to
 * AbstractImageBinding and keeps the root constraint layout here. Its dirty flag is set once
 * during construction and cleared by the first executeBindings, after which hasPendingBindings
 * reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingComponent;
import xyz.security.vpn.android.metro.R;

public class ImageTitleBinding extends AbstractImageBinding {

    /**
     * The three ids fill slots 1 to 3 of a four-slot array, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.o0, 1);
        viewIdMap.put(R.id.mx, 2);
        viewIdMap.put(R.id.a3s, 3);
    }

    /**
     * This starts with every bit set, but markAllDirty replaces it with bit 0 alone before
     * construction ends.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public ImageTitleBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    public ImageTitleBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes iconLeft and slot 1 becomes iconRight, so the slot order differs from the
        // field order.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
