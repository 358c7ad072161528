/*
 * Binds the welcome-screen layout whose view fields live in FragmentWelcomeSecondBinding.
 * mapBindings fills a fifteen-slot array, and fourteen named views are cast and passed to the
 * superclass in its parameter order. The root is kept in a field of this class. No variables are
 * bound, so the dirty flag only records whether executeBindings has run since the last
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class MovieWelcomeBindingImpl extends FragmentWelcomeSecondBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 14 are assigned here. Index 0 is left for the root, which is why
        // mapBindings is asked for 15 slots.
        sViewsWithIds.put(R.id.top_cl, 1);
        sViewsWithIds.put(R.id.iv_star, 2);
        sViewsWithIds.put(R.id.iv_screen, 3);
        sViewsWithIds.put(R.id.iv_volume, 4);
        sViewsWithIds.put(R.id.cl_movie, 5);
        sViewsWithIds.put(R.id.iv_movie2, 6);
        sViewsWithIds.put(R.id.iv_movie, 7);
        sViewsWithIds.put(R.id.iv_music, 8);
        sViewsWithIds.put(R.id.iv_earth, 9);
        sViewsWithIds.put(R.id.cl_nation_flag, 10);
        sViewsWithIds.put(R.id.iv_point, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.tv_sub, 13);
        sViewsWithIds.put(R.id.btn, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public MovieWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be at least one more than the largest index in sViewsWithIds. Adding
        // a view therefore means adding an entry above and raising this 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MovieWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the first argument is slot 14 (btn) and the fifth is slot 7 (iv_movie, a custom
        // view type). A cast throws ClassCastException if the layout changes a view's type.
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
        // The root is the only view kept in this class rather than in the superclass.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind.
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
        // No variable is stored, and the method returns true for any id.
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
        // A field change never causes a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
