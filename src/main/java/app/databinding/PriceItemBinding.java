/*
 * Two-way binding for a price list row. executeBindings copies a ProductItem's strings into five
 * TextViews and shows or hides two of them from the model's flags, while five
 * InverseBindingListeners copy each view's edited text back into the matching model property. setM
 * registers the model for change notification and marks it dirty, and onChangeModel marks it dirty
 * again when the model reports a change. Both lead to executeBindings, which reads and clears
 * dirtyFlags under the instance lock. Text watchers are attached only on a full rebind, so a new
 * model updates text without reattaching listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.model.ProductItem;

import xyz.security.vpn.android.metro.R;

public class PriceItemBinding extends GoogleListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the view with id layout_bg slot 6 in the array built by mapBindings, which the
     * constructor casts and passes on.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.layout_bg, 6);
        }
    // listeners
    public InverseBindingListener preMonthPriceListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String orOriginTitle = TextViewBindingAdapter.getTextString(titleText);
            ProductItem modelVariable = model;
            if (modelVariable != null) {
                modelVariable.setPreMonthPriceString(orOriginTitle);
            }
        }
    };
    /**
     * Same round trip for subtitleText and totalPriceFor12Mon.
     */
    public InverseBindingListener totalPriceFor12MonListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String orOriginTitle = TextViewBindingAdapter.getTextString(subtitleText);
            ProductItem modelVariable = model;
            if (modelVariable != null) {
                modelVariable.setTotalPriceFor12Mon(orOriginTitle);
            }
        }
    };
    /**
     * Same round trip for priceText and saveString.
     */
    public InverseBindingListener saveStringListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String originTitle = TextViewBindingAdapter.getTextString(priceText);
            ProductItem modelVariable = model;
            if (modelVariable != null) {
                modelVariable.setSaveString(originTitle);
            }
        }
    };
    /**
     * Same round trip for dateText and totalPrice.
     */
    public InverseBindingListener totalPriceListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String originTitle = TextViewBindingAdapter.getTextString(dateText);
            ProductItem modelVariable = model;
            if (modelVariable != null) {
                modelVariable.setTotalPrice(originTitle);
            }
        }
    };
    /**
     * Same round trip for detailText and title.
     */
    public InverseBindingListener titleListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String originTitle = TextViewBindingAdapter.getTextString(detailText);
            ProductItem modelVariable = model;
            if (modelVariable != null) {
                modelVariable.setTitle(originTitle);
            }
        }
    };
    // bit 0x1: model changed, bit 0x2: full rebind including text watchers
    public long dirtyFlags = -1;

    public PriceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 7 slots: the root at 0, the bound text views at 1 to 5, and
        // layout_bg at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    public PriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one tracked local field, the model at id 0; the casts are positional and
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags left on these views from the layout, then tags the root with
        // this binding.
        this.mainLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 so the first executeBindings fills every view and attaches all
        // five text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, since dirtyFlags starts at -1 and the
            // constructor leaves it at 0x2.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 already passes the 0x3 test in executeBindings, so
                // a pending 0x1 is covered.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setM(ProductItem Model) {
        // Registers Model as local field 0 and drops any earlier registration, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Sets only 0x1, so the rebind refreshes text and visibility but does not reattach the
            // text watchers.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a value that is not a ProductItem throws
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setM((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ProductItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(ProductItem Model, int fieldId) {
        // Field id 0 means all properties changed; a notification for one named property returns
        // false and leaves the flags as they are.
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
        long dirtyFlags = 0;
        int ModelShowOriginPriceViewVISIBLEViewGONE = 0;
        int ModelShowSaveOneTypeViewVISIBLEViewGONE = 0;
        String ModelPreMonthPriceString = null;
        String ModelTotalPriceFor12Mon = null;
        boolean ModelShowSaveOneType = false;
        boolean ModelShowOriginPrice = false;
        String ModelSaveString = null;
        String ModelTotalPrice = null;
        String ModelTitle = null;
        // Snapshots and clears the flags under the lock, so a change that arrives while views are
        // updated sets fresh flags and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductItem Model = model;
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null model every string stays null and both booleans stay false, so all five
            // views are cleared and subtitleText and priceText become GONE.
            if (Model != null) {
                // read Model.preMonthPriceString
                ModelPreMonthPriceString = Model.getPreMonthPriceString();
                // read Model.showSaveOneType
                ModelShowSaveOneType = Model.getShowSaveOneType();
                // read Model.title
                ModelTitle = Model.getTitle();
                // read Model.totalPriceFor12Mon
                ModelTotalPriceFor12Mon = Model.getTotalPriceFor12Mon();
                // read Model.showOriginPrice
                ModelShowOriginPrice = Model.getShowOriginPrice();
                // read Model.saveString
                ModelSaveString = Model.getSaveString();
                // read Model.totalPrice
                ModelTotalPrice = Model.getTotalPrice();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ModelShowSaveOneType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ModelShowOriginPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read showSaveOneType ? View.VISIBLE : View.GONE
            ModelShowSaveOneTypeViewVISIBLEViewGONE = ModelShowSaveOneType ? View.VISIBLE : View.GONE;

            // read showOriginPrice ? View.VISIBLE : View.GONE
            ModelShowOriginPriceViewVISIBLEViewGONE = ModelShowOriginPrice ? View.VISIBLE : View.GONE;
        }
        // For example, showSaveOneType true and showOriginPrice false leaves priceText VISIBLE and
        // subtitleText GONE; either bit 0x1 or 0x2 reaches this step.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ModelPreMonthPriceString);
            TextViewBindingAdapter.setText(this.subtitleText, ModelTotalPriceFor12Mon);
            this.subtitleText.setVisibility(ModelShowOriginPriceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceText, ModelSaveString);
            this.priceText.setVisibility(ModelShowSaveOneTypeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.dateText, ModelTotalPrice);
            TextViewBindingAdapter.setText(this.detailText, ModelTitle);
        }
        // Runs only on a full rebind; each watcher calls its InverseBindingListener after the text
        // changes, with null for the before, on and after callbacks.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.preMonthPriceListener);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, this.totalPriceFor12MonListener);
            TextViewBindingAdapter.setTextWatcher(this.priceText, null, null, null, this.saveStringListener);
            TextViewBindingAdapter.setTextWatcher(this.dateText, null, null, null, this.totalPriceListener);
            TextViewBindingAdapter.setTextWatcher(this.detailText, null, null, null, this.titleListener);
        }
    }
}
