/*
 * Concrete binding for fragment_feedback_new. Its constructor maps the tree into three slots,
 * wraps the body view as headers, and passes the root and the scroll view up to
 * FeedbackNewBinding. No variables or observed fields exist, so the binding lifecycle reduces to
 * setting mDirtyFlags to 1 on invalidation and back to 0 on execution.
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

public class FeedbackNewBindingImpl extends FeedbackNewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only body needs an id entry. The constructor reads index 0 as the root and index 1 as
        // the scroll view, so the array length asked for below is 3.
        sViewsWithIds.put(R.id.body, 2);
    }

    public FeedbackNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeedbackNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing body view yields null headers rather than an exception. A body view that lacks
        // any header child makes FeedbackHeadersBinding.bind throw NullPointerException.
        super(bindingComponent, root, 0
            , bindings[2] != null ? FeedbackHeadersBinding.bind((View) bindings[2]) : null
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[1]
            );
        this.root.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings returns true until executeBindings
        // resets the flag.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
