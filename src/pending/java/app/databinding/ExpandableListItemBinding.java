/*
 * Concrete binding for a layout whose setVariable keeps nothing. It maps the inflated views into a
 * three-slot array and wraps two included layouts in their own bindings. Its dirty flag is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reports it. Because the
 * constructor calls invalidateAll, a rebind is pending right after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ExpandableListItemBinding extends ExpandableListBinding {

  // View ids mapped to their slot in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.cm, 1);
    VIEW_ID_MAP.put(R.id.j7, 2);
  }

  public long dirtyFlags = -1;

  public ExpandableListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is read as the root ConstraintLayout, and slots 1 and 2 hold the views whose ids
    // VIEW_ID_MAP lists. The length 3 must stay one more than the largest slot in the map, or the
    // constructor reads out of range.
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
  }

  public ExpandableListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // An empty slot 1 or 2 gives a null included binding instead of a call to bind.
    super(bindingComponent, root, 0,
            (bindings[1] != null ? ExpandableListViewBinding.bind((View) bindings[1]) : null),
            (ConstraintLayout) bindings[0],
            (bindings[2] != null ? ImagePairBinding.bind((View) bindings[2]) : null));
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variableId without storing the value.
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
    // No fields are observed (localFieldCount is 0), so no change ever triggers a rebind.
    return false;
  }
}
