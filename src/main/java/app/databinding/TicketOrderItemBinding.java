/*
 * Binds an OrderItem to the list-item views declared by PaymentDetailItemBinding, mapping a
 * 12-slot view array onto those fields and copying six strings into six text views. setM stores
 * the item in the inherited data field, registers it at local field 0 and sets dirty bit 1, and a
 * whole-item change reported through onFieldChange also sets bit 1. invalidateAll sets bit 2.
 * executeBindings runs after either bit is set, and it takes and clears the mask under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beldera.security.vpn.widget.ticket.TicketView;

import app.binding.model.OrderItem;

import xyz.security.vpn.android.metro.R;

public class TicketOrderItemBinding extends PaymentDetailItemBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * This is the outer RelativeLayout at slot 0, distinct from rootLayout, which is the
     * ConstraintLayout at slot 7.
     */
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags;

    public TicketOrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array; slots 7 to 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TicketOrderItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map as tvStart 1, tvTitle 2, tvOrderId 3, tvSubChannel 4, tvPrice 5,
        // tvOrderStatus 6, rootLayout 7, ticketView 8, guideline 9, subIcon 10 and viewColor 11.
        // The superclass assigns fields by parameter position, so reordering these arguments
        // reassigns the views.
        super(bindingComponent, root, 1, (Guideline) bindings[9], (ImageView) bindings[10], (ConstraintLayout) bindings[7], (TicketView) bindings[8], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[5], (View) bindings[11]);
        // invalidateAll at the end of this constructor replaces this with 2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the outer layout and the six text views, the views mapBindings
        // found by tag rather than by id.
        this.tvSubChannel.setTag(null);
        this.tvTitle.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvOrderStatus.setTag(null);
        this.tvStart.setTag(null);
        this.tvPrice.setTag(null);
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
        // Id 1 is the only accepted variable; any other id returns false.
        if (1 != variableId) {
            return false;
        }
        setM((OrderItem) variable);
        return true;
    }

    @Override
    public void setM(@Nullable OrderItem Data) {
        // Moves the change listener at local field 0 onto the new item, so its changes then arrive
        // as onFieldChange(0, ...).
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 1 is the same id that setVariable accepts, so observers of that property
        // learn of the new item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTicketChanged((OrderItem) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onTicketChanged(OrderItem Model, int fieldId) {
        // Only field id 0 marks the item dirty, and returning true tells the base class to request
        // a rebind. A notification for a single property's id returns false and leaves the views
        // as they are.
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
        String modelTvPrice;
        String modelOrderId;
        String modelTvStart;
        String modelTvOrderStatus;
        String modelTitle;
        String modelTvSubChannel;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change during this pass sets a
            // fresh bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderItem Model = this.data;
        // For example, flags of 3, after construction plus setM, read all six getters. A null item
        // with flags of 2 sets all six strings to null, which clears the views.
        if ((dirtyFlags & 3) == 0 || Model == null) {
            modelTvPrice = null;
            modelOrderId = null;
            modelTvStart = null;
            modelTvSubChannel = null;
            modelTvOrderStatus = null;
            modelTitle = null;
        } else {
            modelTvPrice = Model.getTvPrice();
            modelOrderId = Model.getOrderId();
            modelTvStart = Model.getTvStart();
            modelTvOrderStatus = Model.getTvOrderStatus();
            modelTitle = Model.getTitle();
            modelTvSubChannel = Model.getTvSubChannel();
        }
        // On any pass with mask 3, all six text views are written, even if only one getter's value
        // changed.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvSubChannel, modelTvSubChannel);
            TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
            TextViewBindingAdapter.setText(this.tvOrderId, modelOrderId);
            TextViewBindingAdapter.setText(this.tvOrderStatus, modelTvOrderStatus);
            TextViewBindingAdapter.setText(this.tvStart, modelTvStart);
            TextViewBindingAdapter.setText(this.tvPrice, modelTvPrice);
        }
    }

    static {
        // Slots 7 to 11 of the bindings array, holding rootLayout, ticketView, guideline, subIcon
        // and viewColor, are located by view id.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_tick, 7);
        sViewsWithIds.put(R.id.ticketView, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.iv_sub_icon, 10);
        sViewsWithIds.put(R.id.view_color, 11);
    }
}
