/*
 * Concrete SupportFragmentBinding for a root ConstraintLayout that holds a body view and a footer
 * view, each wrapped in its own nested binding. mapBindings fills a three-slot array from the two
 * IDs in the static table plus the root. The constructor turns slots 1 and 2 into
 * SupportContentBinding and SupportFooterBinding. No expressions are bound, so a binding pass only
 * clears the dirty flag.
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

public class BodyFooterBinding extends SupportFragmentBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.body, 1);
    sViewsWithIds.put(R.id.footer, 2);
  }

  public BodyFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public BodyFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A missing body or footer view gives a null nested binding, rather than a bind call on null.
    // When the body view is present, SupportContentBinding.bind throws if any of its required
    // child views is absent.
    super(bindingComponent, root, 0
        , bindings[1] != null ? SupportContentBinding.bind((View) bindings[1]) : null
        , (ConstraintLayout) bindings[0]
        , bindings[2] != null ? SupportFooterBinding.bind((View) bindings[2]) : null
        );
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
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
}
