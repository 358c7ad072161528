/*
 * Binds a layout that has no variables. It maps the root's view tree into a five-slot array
 * through sViewsWithIds, passes slots 1 to 4 to the SideBarBinding2 constructor and keeps slot 0
 * as the root ConstraintLayout. The dirty-flag cycle only sets and clears mDirtyFlags, so
 * executeBindings writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class ContactListBinding extends SideBarBinding2  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * mapped slots run from 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.a92, 1);
        sViewsWithIds.put(R.id.xg, 2);
        sViewsWithIds.put(R.id.y0, 3);
        sViewsWithIds.put(R.id.a79, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContactListBinding(BindingRegistry.DataBindingComponent bindingComponent, View root) {
        // The 5 is the array length, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ContactListBinding(BindingRegistry.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.beldera.security.vpn.widget.SideBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned, so the rebind it requests sees a fully
        // built binding.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
            // Reports success for any variableId, though nothing is stored.
            return true;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
