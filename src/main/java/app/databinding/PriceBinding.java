/*
 * Binds a PlanItem to a list item's text views in both directions. setM, or setVariable with id 1,
 * stores and observes the model and sets dirty bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings runs when a rebind is due: it reads the model's strings and flags, writes them
 * into five text views and shows or hides two of them. On a 0x2 pass it also installs text
 * watchers whose listeners copy each view's text back through the matching PlanItem setter.
 * mDirtyFlags is the shared state, and every method here reads or changes it inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.model.PlanItem;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.security.vpn.android.metro.R;

public class PriceBinding extends SubPaypalListItemBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    public static final IncludedLayouts includes = null;

    /**
     * Views located by id instead of by binding tag; layout_bg fills slot 6, the one slot whose
     * view the three-argument constructor does not clear a tag on.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_bg, 6);
    }

    public PriceBinding(DataBindingComponent bindingComponent, View root) {
        // Walks root's view tree and collects 7 views into an array indexed by binding tag or by
        // the viewsWithIds slot, then passes it to the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, matching the single local field id 0 used for the
        // model; the casts assume a ConstraintLayout at slots 0 and 6 and TextViews at 1 to 5, and
        // any other type throws ClassCastException here.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]
                , (TextView) bindings[1]);
        // Removes the binding tags that mapBindings used to find these six views, slots 0 to 5.
        this.layoutItem.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewAmount.setTag(null);
        this.textViewDesc.setTag(null);
        this.textViewStatus.setTag(null);
        this.textViewAction.setTag(null);
        // Stores this binding as root's tag so it can be looked up from the view later.
        setRootTag(root);
        // mDirtyFlags still holds its all-ones initial value here; invalidateAll replaces it with
        // 0x2, which the first executeBindings treats both as a full text refresh through the 0x3
        // test and as the request to install the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 needs no keeping because 0x2 alone passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x2 left by invalidateAll before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a non-PlanItem value throws ClassCastException, a null
        // value clears the model through setM, and any other id returns false without changing
        // state.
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
        // Moves slot 0's observation from the previous model to M, so events from the old object
        // no longer reach onFieldChange; a null M just drops the registration.
        updateRegistration(0, M);
        this.mModel = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1, the same id setVariable accepts, has
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the model slot registered in setM; any other id returns
                // false, so no rebind is requested.
                return onChangeM((PlanItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(PlanItem M, int fieldId) {
        // Only fieldId 0 marks the model dirty; any other property id returns false and leaves the
        // views unchanged until the next fieldId 0 event, setM or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mPreMonthPriceString = null;
        boolean mShowSaveOneType = false;
        java.lang.String mTitle = null;
        boolean mShowOriginPrice = false;
        java.lang.String mTotalPrice = null;
        java.lang.String mFirstTermPrice = null;
        java.lang.String mSave = null;

        int viewVISIBLEViewGONE = 0;
        int viewVISIBLEViewGONE1 = 0;
        PlanItem m = mModel;

        // Either bit 0x1 (new model) or 0x2 (invalidateAll) requires re-reading the model; with a
        // null model every string stays null and both booleans stay false, so both optional views
        // end up GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.preMonthPriceString
                    mPreMonthPriceString = m.getPreMonthPriceString();
                    // read m.showSaveOneType
                    mShowSaveOneType = m.getShowSaveOneType();
                    // read m.title
                    mTitle = m.getTitle();
                    // read m.showOriginPrice
                    mShowOriginPrice = m.getShowOriginPrice();
                    // read m.totalPrice
                    mTotalPrice = m.getTotalPrice();
                    // read m.firstTermPrice
                    mFirstTermPrice = m.getFirstTermPrice();
                    // read m.save
                    mSave = m.getSave();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mShowSaveOneType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mShowOriginPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read m.showSaveOneType ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = mShowSaveOneType ? View.VISIBLE : View.GONE;
                // read m.showOriginPrice ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE1 = mShowOriginPrice ? View.VISIBLE : View.GONE;
        }
        // textViewTitle shows preMonthPriceString, textViewAmount firstTermPrice, textViewDesc
        // save, textViewStatus totalPrice and textViewAction title; for example showOriginPrice
        // true with showSaveOneType false makes textViewAmount VISIBLE and textViewDesc GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTitle, mPreMonthPriceString);
            TextViewBindingAdapter.setText(this.textViewAmount, mFirstTermPrice);
            this.textViewAmount.setVisibility(viewVISIBLEViewGONE1);
            TextViewBindingAdapter.setText(this.textViewDesc, mSave);
            this.textViewDesc.setVisibility(viewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textViewStatus, mTotalPrice);
            TextViewBindingAdapter.setText(this.textViewAction, mTitle);
        }
        // Watchers are installed only on a 0x2 pass, so they stay across later setM calls; the
        // listeners read mModel when text changes instead of holding one model.
        if ((dirtyFlags & 0x2L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.textViewTitle, null, null, null, preMonthPriceListener);
                TextViewBindingAdapter.setTextWatcher(this.textViewAmount, null, null, null, firstTermPriceListener);
                TextViewBindingAdapter.setTextWatcher(this.textViewDesc, null, null, null, saveListener);
                TextViewBindingAdapter.setTextWatcher(this.textViewStatus, null, null, null, totalPriceListener);
                TextViewBindingAdapter.setTextWatcher(this.textViewAction, null, null, null, titleListener);
        }
    }
    // Listener Stub Implementations
    public InverseBindingListener preMonthPriceListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            // Reads mModel at the moment of the edit, so text goes to whichever PlanItem is
            // current; with no model the new text is dropped.
            PlanItem m = mModel;
            java.lang.String value =  TextViewBindingAdapter.getTextString(textViewTitle);
            if (m != null) {

                m.setPreMonthPriceString(value);
            }
        }
    };
    /**
     * Same pattern for textViewAmount, whose text flows into setFirstTermPrice.
     */
    public InverseBindingListener firstTermPriceListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            PlanItem m = mModel;
            java.lang.String value =  TextViewBindingAdapter.getTextString(textViewAmount);
            if (m != null) {

                m.setFirstTermPrice(value);
            }
        }
    };
    /**
     * Copies textViewDesc's text into setSave, even while that view is GONE.
     */
    public InverseBindingListener saveListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            PlanItem m = mModel;
            java.lang.String value =  TextViewBindingAdapter.getTextString(textViewDesc);
            if (m != null) {

                m.setSave(value);
            }
        }
    };
    /**
     * Copies textViewStatus's text into setTotalPrice.
     */
    public InverseBindingListener totalPriceListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            PlanItem m = mModel;
            java.lang.String value =  TextViewBindingAdapter.getTextString(textViewStatus);
            if (m != null) {

                m.setTotalPrice(value);
            }
        }
    };
    /**
     * Copies textViewAction's text into setTitle, the view that executeBindings fills from
     * getTitle.
     */
    public InverseBindingListener titleListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            PlanItem m = mModel;
            java.lang.String value =  TextViewBindingAdapter.getTextString(textViewAction);
            if (m != null) {

                m.setTitle(value);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
