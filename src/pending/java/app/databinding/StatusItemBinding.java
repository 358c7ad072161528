/*
 * Data-binding class for a row bound to a ServerStatusItem, showing the item's status text
 * resource in one label and its ad URL string in another. setItem registers the item as observed
 * field 0, stores it and sets dirty bit 0. A whole-object change from the item also sets bit 0
 * through onFieldChange, and invalidateAll sets bit 1. executeBindings takes and clears the flags
 * under the lock, then writes both labels when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.apps2.ServerStatusItem;

import xyz.security.vpn.android.metro.R;

public class StatusItemBinding extends ItemBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slots 3 to 6 of the bindings array are mapped by id here; slots 0 to 2 do not appear in
        // this table.
        sViewsWithIds.put(R.id.l3, 3);
        sViewsWithIds.put(R.id.a48, 4);
        sViewsWithIds.put(R.id.l4, 5);
        sViewsWithIds.put(R.id.my, 6);
    }

    public StatusItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public StatusItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the number of observed fields, matching the single local field id 0 used by
        // setItem and onFieldChange.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            setItem((ServerStatusItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ServerStatusItem) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeItem(ServerStatusItem item, int fieldId) {
        // Only fieldId 0, the change of the whole item, marks the row dirty. Any other field id
        // returns false and leaves the flags as they were.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns 2 rather than OR-ing it in, so bit 0 from an earlier setItem is
            // dropped, but bit 1 alone still makes executeBindings write both labels.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        int labelRes;
        String adStr;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change that arrives while the views
            // are being written sets a fresh flag, which the next pass picks up.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ServerStatusItem item = this.itemModel;
        // bit 0: item set or changed, bit 1: full invalidation
        if ((dirtyFlags & (long) 3) != 0) {
            // A null item falls back to resource 0 and a null string for the two labels.
            if (item != null) {
                labelRes = item.getStatusTextRes();
                adStr = item.getAdUrl();
            } else {
                labelRes = 0;
                adStr = null;
            }
        } else {
            labelRes = 0;
            adStr = null;
        }
        // For example, after invalidateAll the flags are 2, and 2 & 3 is non-zero, so both labels
        // are written.
        if ((dirtyFlags & (long) 3) != 0) {
            this.firstLabel.setText(labelRes);
            TextViewBindingAdapter.setText(this.thirdLabel, adStr);
        }
    }

    public void setItem(@Nullable ServerStatusItem item) {
        // Registers the item as local field 0, so its change notifications arrive at onFieldChange
        // with that id.
        updateRegistration(0, item);
        this.itemModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces that variable id 1 changed, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
