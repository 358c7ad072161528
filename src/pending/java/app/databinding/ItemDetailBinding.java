/*
 * Shows one PlanRowBinder in an item-detail layout. setVariable or setItem stores the item,
 * registers it as observable field 0 and sets dirty bit 0x1. A change reported by the item sets
 * the same bit, and invalidateAll sets 0x2. executeBindings then copies and clears the flags,
 * reads the item's getters and writes one icon and six text views. Either bit is enough to trigger
 * a full rewrite.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.model.PlanRowBinder;

import xyz.security.vpn.android.metro.R;

public class ItemDetailBinding extends ItemDetailBaseBinding  {

    /**
     * Only slots 8 to 14 are found by id. Slot 0 is the root and slots 1 to 7 are the seven views
     * that executeBindings writes, which the constructor untags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.r4, 8);
        sViewsWithIds.put(R.id.a94, 9);
        sViewsWithIds.put(R.id.r9, 10);
        sViewsWithIds.put(R.id.o2, 11);
        sViewsWithIds.put(R.id.a5x, 12);
        sViewsWithIds.put(R.id.a5y, 13);
        sViewsWithIds.put(R.id.a5z, 14);
    }
    // views
    public final RelativeLayout mboundView0;

    public ItemDetailBinding(BindingRegistry.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public ItemDetailBinding(BindingRegistry.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; setItem registers the item at index 0. Slot trace: 11
        // becomes iconImage, 8 itemLayout, 10 footerLayout, 12 nameText, 13 typeText, 14
        // categoryText, 3 statusIcon, 6 valueText, 1 unitText, 7 dateText, 2 noteText, 5
        // amountText, 4 headerText and 9 divider.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These seven views are exactly slots 1 to 7, the ones refreshed in executeBindings.
        this.statusIcon.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        this.amountText.setTag(null);
        this.headerText.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. Any other id returns false and leaves mItem unchanged, and a
        // value of the wrong type fails the cast.
        if (1 == variableId) {
            setItem((PlanRowBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(PlanRowBinder Item) {
        // Moves the observer at local field 0 to the new item, so that item's later changes come
        // back through onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable id 1 changed, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any earlier bits are replaced. The 0x2 bit still
                // falls inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public final boolean onChangeItem(PlanRowBinder Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; any other field id returns false and leaves the
        // flags alone.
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
                return onChangeItem((PlanRowBinder) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving during the view writes
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        java.lang.String itemValue = null;
        java.lang.String itemType = null;
        java.lang.String itemPrice = null;
        java.lang.String itemDate = null;
        java.lang.String itemPlantype = null;
        java.lang.String itemDescription = null;

        // Example: after setItem, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the getters run.
        // If mItem is null, the icon stays 0 and every text stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (mItem != null) {
                    itemIcon = mItem.getIconRes();
                    itemValue = mItem.getTechnologyType();
                    itemType = mItem.getPrice();
                    itemPrice = mItem.getFeatureType();
                    itemDate = mItem.getTicketType();
                    itemPlantype = mItem.getPlanType();
                    itemDescription = mItem.getNetworkType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.statusIcon.setImageResource(itemIcon);
            // Local names do not follow their getters. Traced by getter: valueText gets
            // getPlanType, unitText gets getNetworkType, dateText gets getPrice, noteText gets
            // getTicketType, amountText gets getFeatureType and headerText gets getTechnologyType.
            TextBindingAdapter.setText(this.valueText, itemPlantype);
            TextBindingAdapter.setText(this.unitText, itemDescription);
            TextBindingAdapter.setText(this.dateText, itemType);
            TextBindingAdapter.setText(this.noteText, itemDate);
            TextBindingAdapter.setText(this.amountText, itemPrice);
            TextBindingAdapter.setText(this.headerText, itemValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
