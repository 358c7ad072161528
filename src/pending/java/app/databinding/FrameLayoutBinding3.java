/*
 * Concrete binding over CoordinatorFrameBinding3 whose setVariable keeps nothing. It maps the root
 * CoordinatorLayout and one FrameLayout into a two-slot array. Its only state is a dirty flag:
 * invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FrameLayoutBinding3 extends CoordinatorFrameBinding3 {

  // View ids mapped to their slot in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.j1, 1);
  }

  public long dirtyFlags = -1;

  public FrameLayoutBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: slot 0 is read as the root CoordinatorLayout, and slot 1 holds the view whose id
    // VIEW_ID_MAP maps to 1.
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
  }

  public FrameLayoutBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[1]
    );
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
