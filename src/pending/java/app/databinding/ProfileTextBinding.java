/*
 * Binds a SelectableFilterItem to a LinearLayout holding one TextView. setModel registers the item
 * for observation, stores it in presenter and marks it dirty. executeBindings later copies the
 * item's name into the text and chooses the text colour from its selected state. mDirtyFlags uses
 * bit 0x1 for model changes and bit 0x2 for a full invalidate, and either bit triggers an update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import bindingregistry.DataBindingComponent;
import app.filters.SelectableFilterItem;
import textbindingkit.BindingAdapters;
import xyz.security.vpn.android.metro.R;

public class ProfileTextBinding extends LinearTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // With no ID map, mapBindings fills both slots from the layout's binding tags: slot 0 is
        // the root and slot 1 is the TextView.
        sViewsWithIds = null;
    }

    public ProfileTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ProfileTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The tags are cleared once mapping is done.
        this.buttonLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and executeBindings masks with 0x3. Right after
                // construction, for example, the flags are 0x2, 0x2 & 0x3 is non-zero, and the
                // view is written even before any model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((SelectableFilterItem) variable);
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
                return onChangeModel((SelectableFilterItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(SelectableFilterItem Model, int fieldId) {
        // Only a whole-object change (fieldId 0) marks bit 0x1. Other field ids return false and
        // leave the flags unchanged.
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
        // The flags are copied and cleared inside one lock. A change arriving during the binding
        // pass then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelSelected = false;
        // Reads the model stored by setModel.
        SelectableFilterItem model = presenter;
        java.lang.String modelName = null;
        int messageTextColor = 0;

        // True when the model changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // If the model is null, the name stays null and selected stays false, so the text
                // is set to null and takes colour ta.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.selected
                    modelSelected = model.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (model.selected) ? (@color/tb) : (@color/ta)
                messageTextColor = modelSelected ? getColorFromResource(messageText, R.color.tb) : getColorFromResource(messageText, R.color.ta);
        }
        // Example: after setModel the flags are 0x1, 0x1 & 0x3 = 1, and both the colour and the
        // name are written. With flags of 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            this.messageText.setTextColor(messageTextColor);
            BindingAdapters.setText(this.messageText, modelName);
        }
    }
    public void setModel(SelectableFilterItem Model) {
        // Registers the model in local field slot 0. Its change notifications then arrive at
        // onFieldChange with localFieldId 0, and a new model replaces the previous registration.
        updateRegistration(0, Model);
        this.presenter = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable uses to route to setModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
