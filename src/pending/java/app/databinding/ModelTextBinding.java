/*
 * Shows the name of a NamedValue model in a TextView inside a LinearLayout. setVariable or
 * setModel stores the model, sets a dirty bit and schedules a rebind; executeBindings then takes
 * and clears the flags under the lock and, if either bit is set, reads the name and writes it to
 * the TextView through TextBindingKit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filters.NamedValue;

public class ModelTextBinding extends ModelBindingBase {

    // views for binding
    public final LinearLayout linearContainer;
    public final TextView textView;
    // no view id mapping for this layout
    public static final SparseIntArray viewIndexes = null;
    // dirty flags: 0x1 model changed, 0x2 everything invalidated
    public long dirtyFlags = -1;

    public ModelTextBinding(
            u1508.u2bb_2 context,
            View root,
            Object[] indexes) {
        super(context, root, 0
        );
        this.linearContainer = (android.widget.LinearLayout) indexes[0];
        this.linearContainer.setTag(null);
        this.textView = (android.widget.TextView) indexes[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ModelTextBinding(u1508.u2bb_2 context, View root) {
        // With viewIndexes null, mapBindings finds both views by their binding tags alone, giving
        // the LinearLayout in slot 0 and the TextView in slot 1.
        this(context, root, mapBindings(context, root, 2, null, viewIndexes));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the model
        if (1 == variableId) {
            // A variable that is not a NamedValue throws ClassCastException here.
            setModel((NamedValue) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setModel during binding sets a fresh bit
            // and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NamedValue model = this.model;
        java.lang.String modelName = null;

        // Mask 0x3 covers both bits: after setModel the flags are 0x1, after invalidateAll 0x2,
        // and either way the name is read; a null model leaves modelName null, which is still
        // passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingKit.BindingAdapters.setText(this.textView, modelName);
        }
    }

    public void setModel(NamedValue model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
