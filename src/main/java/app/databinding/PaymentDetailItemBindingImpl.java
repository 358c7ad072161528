/*
 * Concrete binding for a payment detail row that copies fields of an OrderItem into seven views.
 * setM and observable changes of that item set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads the item's getters, and
 * writes the texts and an icon resource. The constructor maps the inflated tree into a slot array,
 * hands the views to the parent class, and calls invalidateAll so the first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.binding.model.OrderItem;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public class PaymentDetailItemBindingImpl extends SubPaymentDetailListItemNewBinding  {

    // region: Views with IDs
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views without binding expressions to their slot in the array built by
     * mapBindings. Slot 0 holds the root, and slots 1 to 7 hold the views that carry expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tick, 8);
        sViewsWithIds.put(R.id.view_color, 9);
        sViewsWithIds.put(R.id.layout_title, 10);
        sViewsWithIds.put(R.id.iv_sub_icon, 11);
        sViewsWithIds.put(R.id.tv_order_data, 12);
        sViewsWithIds.put(R.id.tv_order_exp, 13);
        sViewsWithIds.put(R.id.tv_order_no, 14);
    }
    // endregion

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. Bit 0x1 marks an item change and bit 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1;

    public PaymentDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public PaymentDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observable slot that setM registers the item
        // in. Each cast picks a view by slot; for example, bindings[11] is iv_sub_icon per
        // sViewsWithIds.
        super(bindingComponent, root, 1, (ImageView) bindings[11]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channelIcon.setTag(null);
        this.expText.setTag(null);
        this.titleText.setTag(null);
        this.orderIdText.setTag(null);
        this.orderStatusText.setTag(null);
        this.startText.setTag(null);
        this.priceText.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, replacing any pending 0x1, and the 0x3 mask in executeBindings
            // still refreshes every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the slot setM registers the item in through updateRegistration.
            return onItemChanged((OrderItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(OrderItem item, int fieldId) {
        // field id 0 means the whole item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
          boolean variableSet = true;
        // 1 is the binding id of variable m
        if (1 == variableId) {
            setM((OrderItem) value
            );
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable OrderItem item) {
        // Moves the change listener from the previous item to this one under slot 0, so later
        // changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a change arriving while views
            // are written sets a fresh bit, triggering another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderItem item = this.item;
        int tvSubChannelIcon = 0;
        String tvExp = null;
        String tvPlanName = null;
        String orderId = null;
        String tvPrice = null;
        String tvStart = null;
        String tvStatus = null;

        // Either bit passes the mask. For example, after invalidateAll the flags are 2, and 2 & 3
        // = 2, so the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults, so the icon resource is 0 and
                // every text is set to null.
                if (item != null) {
                    // read item.getTvPrice()
                    tvPrice = item.getTvPrice();
                    // read item.getOrderId()
                    orderId = item.getOrderId();
                    // read item.getTvStart()
                    tvStart = item.getTvStart();
                    // read item.getTvOrderStatus()
                    tvStatus = item.getTvOrderStatus();
                    // read item.getTvSubChannelIcon()
                    tvSubChannelIcon = item.getTvSubChannelIcon();
                    // read item.getTvExp()
                    tvExp = item.getTvExp();
                    // read item.getTitle()
                    tvPlanName = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.channelIcon.setImageResource(tvSubChannelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expText, tvExp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tvPlanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, tvPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startText, tvStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusText, tvStatus);
        }
    }
}
