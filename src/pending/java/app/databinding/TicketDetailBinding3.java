/*
 * Shows one PlanRowBinder in a ticket-detail layout, stored in the inherited ticket field. setItem
 * registers it as observable field 0 and sets bit 0x1, item changes set the same bit, and
 * invalidateAll sets 0x2. executeBindings copies and clears the flags, then writes six getter
 * results to six inherited text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;

import xyz.security.vpn.android.metro.R;

public class TicketDetailBinding3 extends TicketBinding2  {

    /**
     * Slots 7 to 11 are found by id. Slot 0 is the root and slots 1 to 6 are the six text views
     * the constructor untags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.r4, 7);
        sViewsWithIds.put(R.id.a2d, 8);
        sViewsWithIds.put(R.id.ju, 9);
        sViewsWithIds.put(R.id.o2, 10);
        sViewsWithIds.put(R.id.a94, 11);
    }
    // views
    public final RelativeLayout mboundView0;

    public TicketDetailBinding3(BindingRegistry.DataBindingComponent bindingComponent, View root) {
        // The 12 is the array length, covering slots 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public TicketDetailBinding3(BindingRegistry.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single registration at index 0 in setItem.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.beldera.security.vpn.widget.ticket.TicketView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.seatText.setTag(null);
        this.priceText.setTag(null);
        this.textTechnologyPlan.setTag(null);
        setRootTag(root);
        // Runs after the views are untagged, so the first pass writes to fully prepared views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and leaves ticket unchanged.
        if (1 == variableId) {
            setItem((app.model.PlanRowBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.model.PlanRowBinder Item) {
        // Moves the observer at local field 0 to the new item, so its change events reach
        // onChangeItem.
        updateRegistration(0, Item);
        this.ticket = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable id 1 changed before a rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which still falls within the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public final boolean onChangeItem(app.model.PlanRowBinder Item, int fieldId) {
        // Only fieldId 0 marks the ticket dirty; any other id returns false with the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((app.model.PlanRowBinder) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock lets changes made during the writes set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTechnologyPlanTicketTicketTechnologyType = null;
        java.lang.String textPricePlanTicketTicketPrice = null;
        java.lang.String textFeatureTrialTicketFeatureTicketFeatureType = null;
        java.lang.String textDatePlanTicketTicketType = null;
        java.lang.String textNetworkTypePlanTicketTicketNetworkType = null;
        java.lang.String textBatteryPlanTicketTicketBattery = null;

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the
        // getters run. A null ticket leaves all six strings null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (ticket != null) {
                    textTechnologyPlanTicketTicketTechnologyType = ticket.getTechnologyType();
                    textPricePlanTicketTicketPrice = ticket.getPrice();
                    textFeatureTrialTicketFeatureTicketFeatureType = ticket.getFeatureType();
                    textDatePlanTicketTicketType = ticket.getTicketType();
                    textNetworkTypePlanTicketTicketNetworkType = ticket.getNetworkType();
                    textBatteryPlanTicketTicketBattery = ticket.getBattery();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Traced by getter: nameText gets getBattery, dateText gets getNetworkType, timeText
            // gets getPrice, seatText gets getTicketType, priceText gets getFeatureType and
            // textTechnologyPlan gets getTechnologyType.
            TextBindingAdapter.setText(this.nameText, textBatteryPlanTicketTicketBattery);
            TextBindingAdapter.setText(this.dateText, textNetworkTypePlanTicketTicketNetworkType);
            TextBindingAdapter.setText(this.timeText, textPricePlanTicketTicketPrice);
            TextBindingAdapter.setText(this.seatText, textDatePlanTicketTicketType);
            TextBindingAdapter.setText(this.priceText, textFeatureTrialTicketFeatureTicketFeatureType);
            TextBindingAdapter.setText(this.textTechnologyPlan, textTechnologyPlanTicketTicketTechnologyType);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
