/*
 * Concrete binding for the launcher fragment layout. It finds four views by id through mapBindings
 * and passes them to the parent class. There are no variables and no observed objects, so
 * dirtyFlags is the only state. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class LauncherFragmentBindingImpl extends LauncherFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the background view, the apps list, the side bar (id sb_letter) and
        // the indicator text. Slot 0 is the root, so 5 slots are mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.rv_apps, 2);
        sViewsWithIds.put(R.id.sb_letter, 3);
        sViewsWithIds.put(R.id.tv_side_bar_indicator, 4);
    }
    /**
     * The field starts at -1 (all bits set). Field initializers run after the super constructor
     * and before the body, and the body's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public LauncherFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LauncherFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: the list from slot 2, the side bar from
        // 3, the indicator from 4 and the background from 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SideBar) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root so a later bind on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
