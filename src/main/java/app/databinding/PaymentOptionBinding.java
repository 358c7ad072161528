/*
 * Binds a ProductItem to a pricing-option card in both directions. executeBindings copies the
 * model's strings into six text views and turns five boolean flags into VISIBLE or GONE. Six
 * InverseBindingListener fields copy edited text back into the model through its setters. setM, or
 * setVariable with id 1, stores the model, registers it at local field 0 and sets dirty bit 1,
 * while invalidateAll, called at the end of the constructor, sets bit 2. Either bit triggers the
 * value pass, but only bit 2 attaches the text watchers that fire the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class PaymentOptionBinding extends SubGoogleListItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 13 and 14 of the 15-entry bindings array by view id; mapBindings fills the
     * other slots without this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_bg, 13);
        sViewsWithIds.put(R.id.iv_title_bg, 14);
    }

    /**
     * Each mboundView field holds a view that only this class writes to. Its number is the
     * bindings-array slot read in the constructor.
     */
    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.TextView mboundView6;

    @NonNull
    public final android.widget.TextView mboundView7;

    @NonNull
    public final android.widget.TextView mboundView9;

    public PaymentOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public PaymentOptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 0, 1, 3 and 8 are passed as layouts and slots 10 to 12 as text views, while slots
        // 13 and 14 come from sViewsWithIds. The superclass assigns its fields by parameter
        // position, so this order decides which view each inherited field holds.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
        );
        // Clearing each view's tag removes the marker mapBindings used to locate it.
        this.rootLayout.setTag(null);
        this.layoutTotal.setTag(null);
        this.layoutSave.setTag(null);
        this.layoutPrice.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleView.setTag(null);
        this.summaryView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // The listener fields already exist here, because instance initializers run right after
        // the superclass constructor returns. This call replaces the all-ones initial mask with 2
        // and schedules the first pass, which attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests both the value pass and the watcher pass.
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
        // Only id 1 is accepted. Passing an object that is not a ProductItem under that id throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setM((app.binding.model.ProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable app.binding.model.ProductItem Model) {
        // Moves the change listener at local field 0 onto the new model, so its changes then
        // arrive as onFieldChange(0, ...).
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is registered, so any other id returns false.
                return onPaymentChanged((app.binding.model.ProductItem) object, fieldId);
        }
        return false;
    }

    private boolean onPaymentChanged(app.binding.model.ProductItem Model, int fieldId) {
        // A change reported with field id 0 marks the whole model dirty and returns true, so the
        // base class requests a rebind. A change announced only for one property's own id returns
        // false and nothing is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int modelShowFreeTrialViewVISIBLEViewGONE = 0;
        boolean modelShowSaveOneType = false;
        java.lang.String modelPreMonthPriceString = null;
        java.lang.String modelFreeTrial = null;
        int modelShowPreMonthPriceViewVISIBLEViewGONE = 0;
        java.lang.String modelSaveString = null;
        boolean modelShowPreMonthPrice = false;
        app.binding.model.ProductItem Model = model;
        java.lang.String modelTitle = null;
        boolean modelShowSaveTwoType = false;
        int modelShowSaveTextTypeViewGONEViewVISIBLE = 0;
        boolean modelShowFreeTrial = false;
        int modelShowSaveOneTypeViewVISIBLEViewGONE = 0;
        int modelShowSaveTextTypeViewVISIBLEViewGONE = 0;
        int modelShowSaveTwoTypeViewVISIBLEViewGONE = 0;
        java.lang.String modelTotalPrice = null;
        boolean modelShowSaveTextType = false;

        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change that arrives mid-pass sets
            // a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When neither bit 1 nor bit 2 is set, every local keeps its default of null, false or 0,
        // and none of the writes below run.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves every string null and every flag false. Then layoutTotal,
                // layoutSave, layoutPrice, titleView, mboundView4 and mboundView5 become GONE,
                // mboundView6 and mboundView7 become VISIBLE, and all six text views are cleared.
                if (Model != null) {
                    // read Model.showFreeTrial
                    modelShowFreeTrial = Model.getShowFreeTrial();
                    // read Model.preMonthPriceString
                    modelPreMonthPriceString = Model.getPreMonthPriceString();
                    // read Model.showSaveOneType
                    modelShowSaveOneType = Model.getShowSaveOneType();
                    // read Model.freeTrial
                    modelFreeTrial = Model.getFreeTrial();
                    // read Model.title
                    modelTitle = Model.getTitle();
                    // read Model.saveString
                    modelSaveString = Model.getSaveString();
                    // read Model.totalPrice
                    modelTotalPrice = Model.getTotalPrice();
                    // read Model.showSaveTwoType
                    modelShowSaveTwoType = Model.getShowSaveTwoType();
                    // read Model.showPreMonthPrice
                    modelShowPreMonthPrice = Model.getShowPreMonthPrice();
                    // read Model.showSaveTextType
                    modelShowSaveTextType = Model.getShowSaveTextType();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelShowFreeTrial) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelShowSaveOneType) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelShowSaveTwoType) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelShowPreMonthPrice) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelShowSaveTextType) {
                        dirtyFlags |= 0xa00L;
                    } else {
                        dirtyFlags |= 0x500L;
                    }
                }

                // Each flag becomes View.VISIBLE when true and View.GONE when false.
                modelShowFreeTrialViewVISIBLEViewGONE = (modelShowFreeTrial) ? (View.VISIBLE) : (View.GONE);
                modelShowSaveOneTypeViewVISIBLEViewGONE = (modelShowSaveOneType) ? (View.VISIBLE) : (View.GONE);
                modelShowSaveTwoTypeViewVISIBLEViewGONE = (modelShowSaveTwoType) ? (View.VISIBLE) : (View.GONE);
                modelShowPreMonthPriceViewVISIBLEViewGONE = (modelShowPreMonthPrice) ? (View.VISIBLE) : (View.GONE);
                // showSaveTextType drives two opposite values. When it is true, mboundView4 and
                // mboundView5 show and mboundView6 and mboundView7 hide; when it is false the
                // reverse holds, so exactly one of the two pairs is visible.
                modelShowSaveTextTypeViewGONEViewVISIBLE = (modelShowSaveTextType) ? (View.GONE) : (View.VISIBLE);
                modelShowSaveTextTypeViewVISIBLEViewGONE = (modelShowSaveTextType) ? (View.VISIBLE) : (View.GONE);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // layoutTotal follows showFreeTrial, layoutSave follows showSaveTwoType, and
            // layoutPrice follows showSaveOneType.
            this.layoutTotal.setVisibility(modelShowFreeTrialViewVISIBLEViewGONE);
            this.layoutSave.setVisibility(modelShowSaveTwoTypeViewVISIBLEViewGONE);
            this.layoutPrice.setVisibility(modelShowSaveOneTypeViewVISIBLEViewGONE);
            // saveString is written to both mboundView2 and mboundView6, and each of those views
            // has its own listener that writes back through setSaveString.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSaveString);
            this.mboundView4.setVisibility(modelShowSaveTextTypeViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(modelShowSaveTextTypeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelSaveString);
            this.mboundView6.setVisibility(modelShowSaveTextTypeViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(modelShowSaveTextTypeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelFreeTrial);
            // titleView shows the per-month price string and hides with showPreMonthPrice,
            // summaryView shows the total price, and badgeView shows the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelPreMonthPriceString);
            this.titleView.setVisibility(modelShowPreMonthPriceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, modelTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, modelTitle);
        }
        // Only a pass with bit 2 attaches the watchers, and setM alone sets only bit 1. When the
        // model is swapped, the watchers stay in place, and the listeners pick up the new model
        // because they read the model field each time they fire.
        if ((dirtyFlags & 0x2L) != 0) {

            // The before, on and after callbacks are null; only the InverseBindingListener is
            // passed, and the adapter calls it when the view's text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, firstSaveListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, secondSaveListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, freeTrialListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, preMonthPriceListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.summaryView, null, null, null, totalPriceListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.badgeView, null, null, null, titleListener);
        }
    }

    /**
     * getSaveTextOne returns mboundView6, getSaveTextThree returns mboundView2 and
     * getFreeTrialText returns mboundView9; the listeners below read their views through these
     * methods.
     */
    public static android.widget.TextView getSaveTextOne(PaymentOptionBinding binding) {
        return binding.mboundView6;
    }

    public static android.widget.TextView getSaveTextThree(PaymentOptionBinding binding) {
        return binding.mboundView2;
    }

    public static android.widget.TextView getFreeTrialText(PaymentOptionBinding binding) {
        return binding.mboundView9;
    }
    /**
     * Reads mboundView2 through getSaveTextThree and stores the text as saveString. With no model,
     * the edit is dropped.
     */
    public InverseBindingListener firstSaveListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getSaveTextThree(PaymentOptionBinding.this));
            app.binding.model.ProductItem Model = model;
            if (Model != null) {
                Model.setSaveString(value);
            }
        }
    };
    /**
     * Reads mboundView6 through getSaveTextOne and writes to the same setSaveString as
     * firstSaveListener, so whichever of the two views changes last sets the value.
     */
    public InverseBindingListener secondSaveListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getSaveTextOne(PaymentOptionBinding.this));
            app.binding.model.ProductItem Model = model;
            if (Model != null) {
                Model.setSaveString(value);
            }
        }
    };
    /**
     * Copies mboundView9's text into the model's free-trial string; with a null model the change
     * is ignored.
     */
    public InverseBindingListener freeTrialListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getFreeTrialText(PaymentOptionBinding.this));
            app.binding.model.ProductItem Model = model;
            if (Model != null) {
                Model.setFreeTrial(value);
            }
        }
    };
    /**
     * Copies titleView's text back as the per-month price string.
     */
    public InverseBindingListener preMonthPriceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PaymentOptionBinding.this.titleView);
            app.binding.model.ProductItem Model = model;
            if (Model != null) {
                Model.setPreMonthPriceString(value);
            }
        }
    };
    /**
     * Copies summaryView's text back as the total price.
     */
    public InverseBindingListener totalPriceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PaymentOptionBinding.this.summaryView);
            app.binding.model.ProductItem Model = model;
            if (Model != null) {
                Model.setTotalPrice(value);
            }
        }
    };
    /**
     * Copies badgeView's text back as the title.
     */
    public InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PaymentOptionBinding.this.badgeView);
            app.binding.model.ProductItem Model = model;
            if (Model != null) {
                Model.setTitle(value);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
