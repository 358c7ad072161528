/*
 * Binds the feedback layout. The constructor maps the view tree into a three-slot array, hands the
 * root, the scroll view and a wrapped headers view to the superclass, and then marks the binding
 * dirty. No variables or observable fields are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only move a dirty flag between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FeedbackBodyBindingImpl extends FeedbackFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 receives the view whose id is body. The constructor reads slot 0 as the root
        // layout and slot 1 as the scroll view.
        sViewsWithIds.put(R.id.body, 2);
    }

    public FeedbackBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeedbackBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The body view is wrapped by FeedbackHeadersBinding.bind, which throws if any of its
        // eight required children is missing. If no body view was found, headers is null instead.
        super(bindingComponent, root, 0
            , bindings[2] != null ? FeedbackHeadersBinding.bind((View) bindings[2]) : null
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so the layout's tag values do
        // not remain on them.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
