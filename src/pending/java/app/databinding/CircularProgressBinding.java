/*
 * Concrete binding for a layout with a CircularProgressBar, a container and a value TextView that
 * shows the title of a TitleItem. setModel registers the item as observable local field 0, stores
 * it in the inherited mProgress field, sets dirty bit 0x1 and requests a rebind. An invalidateAll
 * call instead sets bit 0x2. executeBindings takes and clears the flags under the object lock,
 * then writes the model's title to valueText whenever either bit was set. Field changes reported
 * by the item for field id 0 set bit 0x1 again, so the next rebind refreshes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.apps2.TitleItem;
import app.binding.DataBindingComponent;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;

import xyz.security.vpn.android.metro.R;

public class CircularProgressBinding extends CircularProgressBaseBinding {

    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 are absent here because
     * mapBindings fills them from the views' binding tags rather than from ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.a48, 2);
        sViewsWithIds.put(R.id.ec, 3);
        sViewsWithIds.put(R.id.a4l, 4);
        sViewsWithIds.put(R.id.rg, 5);
        sViewsWithIds.put(R.id.qu, 6);
        sViewsWithIds.put(R.id.qv, 7);
    }


    public CircularProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, matching the highest slot 7 in sViewsWithIds plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public CircularProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, leaving room for the single observable TitleItem at
        // index 0. Slots are reordered to match the superclass parameter list: for example, slot 3
        // becomes the progress bar and slot 1 becomes valueText.
        super(bindingComponent, root, 1
                , (CircularProgressBar) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // These two views were located through their tags, so the tags are cleared once they sit
        // in fields.
        this.container.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the pending state
        // ends as 0x2.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any earlier bits rather than adding to them. A full rebind
            // is still guaranteed because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves the binding
        // unchanged; a value that is not a TitleItem fails the cast.
        if (1 == variableId) {
            setModel((TitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TitleItem) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset together under the lock, so changes made during the
            // binding pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelTitle = null;
        TitleItem model = mProgress;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the title is read.
        // If model is null, modelTitle stays null and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0
                && model != null) {
            modelTitle = model.getTitle();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.valueText, modelTitle);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public final boolean onChangeModel(TitleItem Model, int fieldId) {
        // Only field id 0 marks the model dirty. Any other field id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setModel(@Nullable TitleItem Model) {
        // updateRegistration moves observation of local field 0 to the new item, so changes from
        // the old item no longer reach onFieldChange.
        updateRegistration(0, Model);
        this.mProgress = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 1 changed; this is the same id that
        // setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
