/*
 * Concrete binding for SideBarListBinding. It maps eight views by id into slots 1 to 8 and the
 * root by tag into slot 0. It passes the eight views to the superclass in its parameter order, and
 * keeps the root ConstraintLayout in a field of its own. There are no variables or observed
 * fields. invalidateAll marks the binding pending with bit 0x1, and executeBindings only clears
 * that flag.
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

import app.binding.DataBindingComponent;

import com.beldera.security.vpn.widget.SideBar;

import xyz.security.vpn.android.metro.R;

public class SideBarListItemBinding extends SideBarListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here decide which view each superclass parameter receives; for example,
        // slot 1 becomes itemList and slot 2 becomes sideBar.
        sViewsWithIds.put(R.id.xn, 1);
        sViewsWithIds.put(R.id.y0, 2);
        sViewsWithIds.put(R.id.a79, 3);
        sViewsWithIds.put(R.id.a3v, 4);
        sViewsWithIds.put(R.id.a93, 5);
        sViewsWithIds.put(R.id.a73, 6);
        sViewsWithIds.put(R.id.a95, 7);
        sViewsWithIds.put(R.id.a76, 8);
    }
    /**
     * Declared here rather than in SideBarListBinding, so it is only available on this subclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public SideBarListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots hold indexes 0 to 8, with slot 0 left for the tag-mapped root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public SideBarListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass order: list, side bar, then texts 4, 6, 8 and 3, then
        // dividers 5 and 7. Local field count 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (SideBar) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (View) bindings[7]
        );
        // Assigned after super returns, because a final field of this class cannot be set before
        // the superclass constructor runs.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag that let mapBindings find the root is cleared once the view is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets the flag word to 0x1, replacing the all-ones value from the field
            // initializer, so hasPendingBindings stays true until the next pass.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written; the pass only marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
