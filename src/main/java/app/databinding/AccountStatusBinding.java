/*
 * Binds a TimeTrafficItem's time and traffic strings to two text views, tvSecond and tvFourth.
 * setM, or setVariable with id 1, stores the model, registers it for change callbacks at local
 * field 0 and sets dirty bit 1. invalidateAll sets bit 2. Either bit makes executeBindings, which
 * runs after requestRebind, read both getters and write them into the views. Outside the
 * constructor, the dirty mask is read and written while holding the object's lock.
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

import app.model.TimeTrafficItem;

import xyz.security.vpn.android.metro.R;

public class AccountStatusBinding extends IndexCardConnectedTimeBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public AccountStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array, with sViewsWithIds assigning slots 3
        // to 9 by view id. The three-argument constructor then casts each slot to the view type
        // the superclass constructor expects, by parameter position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AccountStatusBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[8], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[9]);
        // invalidateAll at the end of the constructor replaces this with 2, so only bit 2, the
        // full-rebind bit, remains.
        this.mDirtyFlags = -1;
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.root.setTag(null);
        this.tvSecond.setTag(null);
        this.tvFourth.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which changes nothing because executeBindings
            // tests the mask 3, which either bit satisfies.
            this.mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1, the model, is the only id accepted; any other id returns false so the
        // caller knows it was not handled.
        if (1 != variableId) {
            return false;
        }
        setM((TimeTrafficItem) variable);
        return true;
    }

    @Override
    public void setM(@Nullable TimeTrafficItem Model) {
        // Moves the change listener at local field 0 from the previous model to this one, so later
        // changes arrive as onFieldChange(0, ...).
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 1 matches the id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTrafficChanged((TimeTrafficItem) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onTrafficChanged(TimeTrafficItem Model, int fieldId) {
        // Only a change reported with field id 0 marks the model dirty; returning true makes the
        // base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String modelTime;
        String modelTraffic;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change that arrives during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TimeTrafficItem Model = this.model;
        // Mask 3 covers both bits. For example, flags are 2 after construction and 3 after setM,
        // and either value reads the getters. A null model leaves both strings null, so the text
        // views are cleared.
        if ((dirtyFlags & 3) == 0 || Model == null) {
            modelTime = null;
            modelTraffic = null;
        } else {
            modelTime = Model.getTime();
            modelTraffic = Model.getTraffic();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvSecond, modelTime);
            TextViewBindingAdapter.setText(this.tvFourth, modelTraffic);
        }
    }

    static {
        // Each id maps a view of the layout to a fixed slot of the 10-entry bindings array. Slots
        // 0 to 2 are not listed here and are found by mapBindings without this map.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_card_title, 3);
        sViewsWithIds.put(R.id.layout_duration, 4);
        sViewsWithIds.put(R.id.iv_connected_icon, 5);
        sViewsWithIds.put(R.id.tv_duration_title, 6);
        sViewsWithIds.put(R.id.layout_traffic, 7);
        sViewsWithIds.put(R.id.iv_traffic_icon, 8);
        sViewsWithIds.put(R.id.tv_traffic_title, 9);
    }
}
