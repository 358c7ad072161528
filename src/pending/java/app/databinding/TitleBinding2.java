/*
 * Binds a FilterItemRef to a label inside a ConstraintLayout. setViewModel stores the item, sets
 * bit 0x1 and requests a rebind. executeBindings then writes the item's name into the label
 * whenever bit 0x1 or the full-invalidate bit 0x2 is set. The item is not registered for
 * observation, so later changes inside it are not picked up automatically.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import bindingregistry.DataBindingComponent;
import app.filters.FilterItemRef;
import textbindingkit.BindingAdapters;

public class TitleBinding2 extends AbstractTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // A null ID map makes mapBindings fill both slots from binding tags: the root in slot 0
        // and the label in slot 1.
        sViewsWithIds = null;
    }

    public TitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves no observed slot, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.mContainer.setTag(null);
        this.mLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. The first pass after construction therefore
                // writes the label even when no view model has been set.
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
            setViewModel((FilterItemRef) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under one lock keeps a concurrent setViewModel from being
        // lost, because it sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterItemRef viewModel = mViewModel;
        java.lang.String viewModelName = null;

        // Matches model changes (0x1) and invalidation (0x2). For example, flags of 0x1 give 0x1 &
        // 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the name null, and null is what gets passed to setText.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // With flags of 0 the label is left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mLabel, viewModelName);
        }
    }
    public void setViewModel(FilterItemRef ViewModel) {
        // The item is stored without updateRegistration, so only a new setViewModel call, not a
        // change inside the item, marks the binding dirty.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
