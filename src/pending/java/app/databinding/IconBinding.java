/*
 * Binds a city row to a CityItem. setIcon stores the item, registers it in observable slot 0 and
 * sets dirty bit 0x1, and a field-id-0 change on the item sets the same bit through onFieldChange.
 * executeBindings takes and clears the flags, then writes the item's flag image to rightImage and
 * its city name to label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.apps2.CityItem;

import xyz.security.vpn.android.metro.R;

public class IconBinding extends BaseIconBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is mapped by id; slots 1 and 2 are found by their binding tags, which the
        // constructor then clears along with the root's.
        sViewsWithIds.put(R.id.ll, 3);
    }

    public IconBinding(u1508.u2bb_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public IconBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes leftImage and slot 1 becomes rightImage, because the base constructor
        // takes leftImage before rightImage.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root.setTag(null);
        this.rightImage.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setIcon((CityItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CityItem icon = mIcon;
        java.lang.String cityName = null;
        int flag = 0;
        // Mask 0x3 matches the item bit or invalidate-all, so the first pass after construction,
        // with flags 0x2, runs even when no item is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // read icon city name
                cityName = icon != null ? icon.getCityName() : null;
                // read icon flag
                flag = icon != null ? icon.getFlagResId() : 0;
        }
        // With no item, resource 0 and a null name are still written to the views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rightImage.setImageResource(flag);
            BindingAdapters.setText(this.label, cityName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((CityItem) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeIcon(CityItem Icon, int fieldId) {
        // Field ids other than 0 are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setIcon(CityItem Icon) {
        // Moves the change listener in slot 0 to the new item; passing null just drops the old
        // registration.
        updateRegistration(0, Icon);
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 1, the id setVariable routes to
        // setIcon.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
