/*
 * Binds a PlanItem to its layout in both directions. executeBindings copies the item's texts and
 * show flags into six text views and four visibility settings, and six InverseBindingListeners
 * write edited text back into the item. The item arrives through setVariable or setM, which
 * register it in observable slot 0 and set flag 0x1. invalidateAll sets 0x2, and only a pass with
 * 0x2 attaches the text watchers, while either flag rewrites the view values. A change the item
 * reports with field id 0 reaches onChangeM and sets 0x1 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.model.PlanItem;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.security.vpn.android.metro.R;

public class UpgradeDialogBindingImpl extends PayPalItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the two views without binding tags get id entries, at slots 10 and 11. mapBindings
        // fills slots 1 to 9 from the views' binding tags, and slot 0 is the root, giving the 12
        // slots mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 10);
        sViewsWithIds.put(R.id.iv_title_bg, 11);
    }
    /**
     * Fires when tvSaveOne's text changes after executeBindings attaches its watcher. It copies
     * the text into the item's save value and does nothing while no item is set.
     */
    public InverseBindingListener saveOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueOf = TextViewBindingAdapter.getTextString(getTvSaveOne(UpgradeDialogBindingImpl.this));
            PlanItem item = UpgradeDialogBindingImpl.this.item;
            if (item != null) {
                item.setSave(valueOf);
            }
        }
    };
    /**
     * This listener also writes save, so an edit in either save view overwrites the same value,
     * and the next pass shows that value in both views.
     */
    public InverseBindingListener saveTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueOf = TextViewBindingAdapter.getTextString(getTvSaveTwo(UpgradeDialogBindingImpl.this));
            PlanItem item = UpgradeDialogBindingImpl.this.item;
            if (item != null) {
                item.setSave(valueOf);
            }
        }
    };
    public InverseBindingListener freeTrialListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueOf = TextViewBindingAdapter.getTextString(getTvFreeTrial(UpgradeDialogBindingImpl.this));
            PlanItem item = UpgradeDialogBindingImpl.this.item;
            if (item != null) {
                item.setFreeTrial(valueOf);
            }
        }
    };
    /**
     * Reads titleText, which executeBindings fills from the pre-month price string, and writes its
     * text back to that same property.
     */
    public InverseBindingListener preMonthPriceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueOf = TextViewBindingAdapter.getTextString(UpgradeDialogBindingImpl.this.titleText);
            PlanItem item = UpgradeDialogBindingImpl.this.item;
            if (item != null) {
                item.setPreMonthPriceString(valueOf);
            }
        }
    };
    /**
     * subtitleText maps to totalPrice in both directions, matching the setText call in
     * executeBindings.
     */
    public InverseBindingListener totalPriceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueOf = TextViewBindingAdapter.getTextString(UpgradeDialogBindingImpl.this.subtitleText);
            PlanItem item = UpgradeDialogBindingImpl.this.item;
            if (item != null) {
                item.setTotalPrice(valueOf);
            }
        }
    };
    /**
     * amountText maps to the title property in both directions, matching executeBindings.
     */
    public InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueOf = TextViewBindingAdapter.getTextString(UpgradeDialogBindingImpl.this.amountText);
            PlanItem item = UpgradeDialogBindingImpl.this.item;
            if (item != null) {
                item.setTitle(valueOf);
            }
        }
    };
    // bit 0x1: model changed, bit 0x2: full rebind requested
    public long dirtyFlags = -1L;
    /**
     * These three views are declared here, and the listeners above read them through the static
     * getters at the end of the class.
     */
    public final TextView tvSaveOne;
    public final TextView tvSaveTwo;
    public final TextView tvFreeTrial;

    public UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setM registers the
        // item in.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // Each mapped view's tag is cleared. The three text views declared in this class are taken
        // from slots 2, 4 and 6 between these calls.
        this.rootLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.tvSaveOne = (TextView) bindings[2];
        this.tvSaveOne.setTag(null);
        this.tvSaveTwo = (TextView) bindings[4];
        this.tvSaveTwo.setTag(null);
        this.tvFreeTrial = (TextView) bindings[6];
        this.tvFreeTrial.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass both fills the views and attaches the text watchers.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x2 instead of OR-ing it in. 0x2 alone still passes the 0x3
            // test, so the pass both refreshes the values and attaches the watchers.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the PlanItem from setM. Any other slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeM((PlanItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeM(PlanItem M, int fieldId) {
        // Only field id 0, a change reported for the whole object, sets 0x1 and returns true. A
        // change reported under any other property id returns false, so the views aren't refreshed
        // by it.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the mask under the lock. A setM that arrives during the pass therefore
        // sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlanItem item = this.item;
        boolean itemShowFreeTrial = false;
        java.lang.String itemPreMonthPriceString = null;
        boolean itemShowSaveOneType = false;
        java.lang.String itemFreeTrial = null;
        java.lang.String itemTitle = null;
        java.lang.String itemTotalPrice = null;
        java.lang.String itemSave = null;
        boolean itemShowSaveTwoType = false;
        boolean itemShowPreMonthPrice = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every flag stays false and every string stays null. The text
                // views are then cleared, and leftLayout, middleLayout, rightLayout and titleText
                // go GONE.
                if (item != null) {
                    // read item.showFreeTrial
                    itemShowFreeTrial = item.getShowFreeTrial();
                    // read item.preMonthPriceString
                    itemPreMonthPriceString = item.getPreMonthPriceString();
                    // read item.showSaveOneType
                    itemShowSaveOneType = item.getShowSaveOneType();
                    // read item.freeTrial
                    itemFreeTrial = item.getFreeTrial();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.totalPrice
                    itemTotalPrice = item.getTotalPrice();
                    // read item.save
                    itemSave = item.getSave();
                    // read item.showSaveTwoType
                    itemShowSaveTwoType = item.getShowSaveTwoType();
                    // read item.showPreMonthPrice
                    itemShowPreMonthPrice = item.getShowPreMonthPrice();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemShowFreeTrial) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemShowSaveOneType) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemShowSaveTwoType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemShowPreMonthPrice) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Example: showFreeTrial true, showSaveTwoType false and showSaveOneType true give
        // leftLayout VISIBLE, middleLayout GONE and rightLayout VISIBLE. Both save views get the
        // same save string.
        if ((dirtyFlags & 0x3L) != 0) {
                this.leftLayout.setVisibility((itemShowFreeTrial) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.middleLayout.setVisibility((itemShowSaveTwoType) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.rightLayout.setVisibility((itemShowSaveOneType) ? android.view.View.VISIBLE : android.view.View.GONE);
            TextViewBindingAdapter.setText(this.tvSaveOne, itemSave);
            TextViewBindingAdapter.setText(this.tvSaveTwo, itemSave);
            TextViewBindingAdapter.setText(this.tvFreeTrial, itemFreeTrial);
            TextViewBindingAdapter.setText(this.titleText, itemPreMonthPriceString);
            this.titleText.setVisibility((itemShowPreMonthPrice) ? android.view.View.VISIBLE : android.view.View.GONE);
            TextViewBindingAdapter.setText(this.subtitleText, itemTotalPrice);
            TextViewBindingAdapter.setText(this.amountText, itemTitle);
        }
        // Watchers are attached after the values above are written, so the first fill doesn't call
        // the listeners. setM alone sets only 0x1, which leaves the watchers from the first pass
        // in place.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvSaveOne, null, null, null, this.saveOneListener);
            TextViewBindingAdapter.setTextWatcher(this.tvSaveTwo, null, null, null, this.saveTwoListener);
            TextViewBindingAdapter.setTextWatcher(this.tvFreeTrial, null, null, null, this.freeTrialListener);
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.preMonthPriceListener);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, this.totalPriceListener);
            TextViewBindingAdapter.setTextWatcher(this.amountText, null, null, null, this.titleListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setM((PlanItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(PlanItem M) {
        updateRegistration(0, M);
        this.item = M;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Static accessors that the anonymous listeners use to read the text views declared in this
     * class.
     */
    public static TextView getTvSaveOne(UpgradeDialogBindingImpl upgradeDialogBindingImpl) {
        return upgradeDialogBindingImpl.tvSaveOne;
    }


    public static TextView getTvSaveTwo(UpgradeDialogBindingImpl upgradeDialogBindingImpl) {
        return upgradeDialogBindingImpl.tvSaveTwo;
    }


    public static TextView getTvFreeTrial(UpgradeDialogBindingImpl upgradeDialogBindingImpl) {
        return upgradeDialogBindingImpl.tvFreeTrial;
    }
}
