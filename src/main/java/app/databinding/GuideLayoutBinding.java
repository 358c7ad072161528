/*
 * Binds a layout whose root holds two included guide layouts. mapBindings fills a three-slot
 * array: slot 0 is the root ConstraintLayout, and slots 1 and 2 are the roots of the includes.
 * Each include is wrapped in its own binding before both reach the superclass. There are no
 * variables or observed fields, so rebinding only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class GuideLayoutBinding extends GuideActivityBinding {
    // included layout variables
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_guide1, 1);
        viewsWithIds.put(R.id.layout_guide2, 2);
    }
    // views
    public final ConstraintLayout rootLayout;


    public GuideLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public GuideLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing include view yields a null binding rather than a bind call on null, so the
        // superclass may receive null for either guide.
        super(bindingComponent, root, 0
            , bindings[1] != null ? LayoutGuide1Binding.bind((View) bindings[1]) : null
            , bindings[2] != null ? LayoutGuide2Binding.bind((View) bindings[2]) : null
            );
        // Slot 0 is the root, which is not listed in viewsWithIds; its tag is cleared once the
        // binding is attached to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a rebind, which
        // executeBindings answers by clearing the flags.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
