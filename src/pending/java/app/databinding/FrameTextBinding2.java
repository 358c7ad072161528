/*
 * Binds, for FrameTextBinding, a layout whose root is a FrameLayout containing one TextView. The
 * two-slot array from mapBindings puts the root at slot 0 and the R.id.a7c view at slot 1, and
 * both go to the superclass. markDirty sets the dirty flag at construction, and ᐨ clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class FrameTextBinding2 extends FrameTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a7c, 1);
    }
    // state
    public long mDirtyFlags = -1L;
    public FrameTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public FrameTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // No separate root field exists here: the superclass's frameLayout is the root (slot 0),
        // so its tag is cleared through that field before setRootTag.
        this.frameLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void ᐨ() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean ᴵ() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        ʴ();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
