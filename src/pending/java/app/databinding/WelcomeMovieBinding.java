/*
 * Binds a ConstraintLayout root holding fourteen views (eight AppCompatImageViews, three
 * ConstraintLayouts, two TextViews and a MovieView) and passes them to MovieBaseBinding.
 * mapBindings fills a fifteen-slot array, with the root in slot 0 and each mapped id in slots 1 to
 * 14. The constructor casts every slot, keeps the root here, tags it with this binding and
 * schedules a first rebind. The remaining methods only track and clear the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class WelcomeMovieBinding extends MovieBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The fourteen puts fix each id's slot, and the constructor reads the slots by these
        // numbers. Changing a slot here without changing the matching cast moves a view into
        // another base field.
        sViewsWithIds.put(R.id.a2q, 1);
        sViewsWithIds.put(R.id.nz, 2);
        sViewsWithIds.put(R.id.nn, 3);
        sViewsWithIds.put(R.id.oh, 4);
        sViewsWithIds.put(R.id.f4, 5);
        sViewsWithIds.put(R.id.n0, 6);
        sViewsWithIds.put(R.id.mz, 7);
        sViewsWithIds.put(R.id.n1, 8);
        sViewsWithIds.put(R.id.lw, 9);
        sViewsWithIds.put(R.id.f5, 10);
        sViewsWithIds.put(R.id.nc, 11);
        sViewsWithIds.put(R.id.a7x, 12);
        sViewsWithIds.put(R.id.a7g, 13);
        sViewsWithIds.put(R.id.d0, 14);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WelcomeMovieBinding(DataBindingSupport.Component bindingComponent, View root) {
        // The size 15 is one slot for the root plus the fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public WelcomeMovieBinding(DataBindingSupport.Component bindingComponent, View root, Object[] bindings) {
        // Slots are picked in the order MovieBaseBinding declares its parameters, not in slot
        // order. For example, R.id.d0 in slot 14 is the first argument, a TextView, and R.id.mz in
        // slot 7 becomes the MovieView. Any slot holding a view of another class fails its cast
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.beldera.security.vpn.view.welcome.MovieView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is outside the id map and holds the root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind after the root is tagged.
        invalidateAll();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, so hasPendingBindings returns false afterward
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
