/*
 * Concrete binding for AppShortcutCardBinding with two id-mapped views and a root found by tag. It
 * keeps a dirty-flag word like the other bindings. Variable id 1 is routed to setViewModel, which
 * only stores the adapter in the inherited mViewModel field. executeBindings writes nothing to the
 * views and only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.apps2.AppShortcutAdapter;
import app.binding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ListItemBinding4 extends AppShortcutCardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 becomes emptyText and slot 2 becomes itemList; slot 0 is the root, found by its
        // tag.
        sViewsWithIds.put(R.id.a48, 1);
        sViewsWithIds.put(R.id.xg, 2);
    }


    public ListItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ListItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves index 0, which is the index onFieldChange dispatches
        // to onChangeViewModel.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        // The root was found by its binding tag, which is dropped once the view is held in
        // rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 so hasPendingBindings reports true until executeBindings clears it.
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
        // Variable id 1 is cast to AppShortcutAdapter; any other id returns false.
        if (1 == variableId) {
            setViewModel((AppShortcutAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AppShortcutAdapter) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; no view is written. Afterwards hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public final boolean onChangeViewModel(AppShortcutAdapter ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AppShortcutAdapter viewModel) {
        this.mViewModel = viewModel;
    }
}
