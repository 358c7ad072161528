/*
 * Concrete binding for the startup screen: mapBindings fills four slots, with slot 0, the root,
 * kept as rootLayout and slots 1 to 3 found by view id and handed to StartupFragmentBinding's
 * constructor. With no variables, the dirty flag only marks a pending rebind: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class SplashBinding extends StartupFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot index. The count 4 given to mapBindings covers slots 0 to 3, so
   * a view added at slot 4 needs that count raised.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_startup_logo, 1);
    sViewsWithIds.put(R.id.iv_metro_tv, 2);
    sViewsWithIds.put(R.id.tv_app_desc, 3);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow StartupFragmentBinding's parameter order: logoImage takes iv_startup_logo in
    // slot 1, backgroundImage iv_metro_tv in slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root. Its tag is cleared, and setRootTag ties root to this binding before
        // invalidateAll marks it dirty.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // True from invalidateAll until executeBindings resets the flag under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores every variable id and value and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, which matches the localFieldCount of 0 passed to
        // super.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
