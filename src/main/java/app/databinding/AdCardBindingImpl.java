/*
 * Binds an ad card to an AdStatusItem held in the variable m: tips goes to the first title and
 * adTimes to the third. setM registers the item as observed local field 0 and sets flag 0x1. A
 * whole-object change reported through onFieldChange sets the same flag, and invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the lock, then reads the item once and
 * writes both TextViews whenever either flag is set.
 */
package app.databinding;

import android.view.View;

import app.model.AdStatusItem;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdCardBindingImpl extends IndexCardItemAdBlockBinding {

    public AdCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 2 are the container and two titles, found by layout tag, and 3 to 6
        // are the icons and card title, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single slot 0 that setM
        // registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the three tag-located views have their tags cleared; the id-located ones carry no
        // binding tag.
        this.container.setTag(null);
        this.titleOne.setTag(null);
        this.titleThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_ad_icon, 3);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.tv_card_title, 4);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_ad_times_bg, 5);
        sViewsWithIds.put(xyz.security.vpn.android.metro.R.id.iv_more, 6);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for a full invalidation, separate from flag 0, which setM and
                // onChangeModel set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the bound variable m
        if (1 == variableId) {
            setM((AdStatusItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(AdStatusItem Model) {
        // Moves the observer from any previously set item to this one, so changes of the new item
        // reach onFieldChange with local field id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 1, the same id setVariable checks for m.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AdStatusItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(AdStatusItem Model, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed; any other field id is
            // ignored and returns false.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int modelTips = 0;
        app.model.AdStatusItem model = this.mModel;
        java.lang.String modelAdTimes = null;

        // Mask 0x3 covers both flags, so setM (0x1) and invalidateAll (0x2) each trigger the read.
        // For example, dirtyFlags 0x2 gives 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, tips stays 0 and adTimes stays null, and those defaults are
                // still written below.
                if (model != null) {
                    // read model.tips
                    modelTips = model.getTips();
                    // read model.adTimes
                    modelAdTimes = model.getAdTimes();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This is the int overload of TextView.setText, so tips is used as a string resource
            // id rather than shown as a number.
            this.titleOne.setText(modelTips);
            TextViewBindingAdapter.setText(this.titleThree, modelAdTimes);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
