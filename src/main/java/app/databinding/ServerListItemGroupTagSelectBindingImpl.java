package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.FilterItemWrapper;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

/**
 * Writes the name of a FilterItemWrapper into tagNameText. setM, or setVariable with id 1, stores
 * the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit makes
 * executeBindings read the name and set the text. The model is not registered as an observed
 * field, so a change inside the same FilterItemWrapper appears only after setM or invalidateAll is
 * called again.
 */
public class ServerListItemGroupTagSelectBindingImpl extends ServerListItemGroupTagSelectBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null because both views are found through their binding tags instead of an id table: the
     * root lands in slot 0 and the TextView in slot 1.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public ServerListItemGroupTagSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ServerListItemGroupTagSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // The TextView's tag is cleared like the root's once the lookup no longer needs it.
        this.tagNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, but that loses nothing, because
                // executeBindings tests the mask 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model. Any other id is refused with false, and the model is left
        // unchanged.
        if (1 == variableId) {
            setM((FilterItemWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable FilterItemWrapper Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding that the model variable,
        // id 1, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setM that arrives during the update sets
            // a fresh bit and leads to another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        FilterItemWrapper model = this.model;
    
        // Right after construction dirtyFlags is 0x2, and after setM it holds at least 0x1. 0x3 &
        // 0x2 and 0x3 & 0x1 are both nonzero, so both cases reach the text update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelName null, so the text is set to null and the tag name
                // is cleared.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tagNameText, modelName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
