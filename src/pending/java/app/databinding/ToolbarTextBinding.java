/*
 * Locates the six views of a layout with a Toolbar and passes them to ToolbarLayoutBinding. It
 * then tracks only a dirty flag, since nothing in the layout is data-bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ToolbarTextBinding extends ToolbarLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 keeps a rebind pending from creation; invalidateAll sets 1 and executeBindings 0.
   */
  public long dirtyFlags = -1;

  // view ids mapped to their index in the bindings array
  static {
    // Slot 0 is the root, filled from its tag, so the table starts at 1 and covers the remaining
    // five views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a2n, 1);
    sViewsWithIds.put(R.id.n4, 2);
    sViewsWithIds.put(R.id.a7x, 3);
    sViewsWithIds.put(R.id.j1, 4);
    sViewsWithIds.put(R.id.a95, 5);
  }

  public ToolbarTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 plus indices 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public ToolbarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ. The FrameLayout comes from bindings[4] (R.id.j1) yet
    // is the second argument, while the Toolbar from bindings[1] (R.id.a2n) is the fourth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    // rootLayout is declared by ToolbarLayoutBinding, not here. Its binding tag is cleared after
    // the super call, before setRootTag links the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted and nothing is kept, as the binding has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag; there are no expressions to evaluate.
        this.dirtyFlags = 0;
    }
  }
}
