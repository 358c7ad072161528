/*
 * Binds the row layout to RelativeRowBinding's fields. It finds the views through a fixed
 * id-to-index table and then keeps only a dirty flag, since the layout declares no variables or
 * observed fields. Construction runs mapBindings, casts each slot into the parent constructor,
 * clears the root's tag and marks the binding dirty. executeBindings later just clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class RelativeRowsListBinding extends RelativeRowBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings reports true from the moment the object
   * exists; invalidateAll narrows it to 1 and executeBindings to 0.
   */
  public long dirtyFlags = -1;

  // view ids mapped to their index in the bindings array
  static {
    // Index 0 is absent because slot 0 is the root, which mapBindings fills from the root's tag
    // rather than from an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mv, 1);
    sViewsWithIds.put(R.id.a3t, 2);
    sViewsWithIds.put(R.id.a3u, 3);
    sViewsWithIds.put(R.id.xs, 4);
    sViewsWithIds.put(R.id.xv, 5);
    sViewsWithIds.put(R.id.xm, 6);
    sViewsWithIds.put(R.id.a8d, 7);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public RelativeRowsListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size: slot 0 for the root plus the seven ids in sViewsWithIds, indices 1 to
    // 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public RelativeRowsListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order. For example, R.id.a3u maps to 3 and bindings[3] is
    // the sixth view argument, subtitleText, while bindings[6] from R.id.xm becomes headerLayout.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
        (android.widget.RelativeLayout) bindings[6], (android.widget.RelativeLayout) bindings[4],
        (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings read from the root, so the tag string does not stay
    // on the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock and before requestRebind, so hasPendingBindings already
        // reports true when the rebind is scheduled.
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
    boolean variableSet = true;
      // Accepts any variable id and stores nothing, because this binding has no variables to hold.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 as the local field count, so no observable field is tracked and a
    // change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the dirty flag; the views carry no bound expressions, so there is nothing
        // else to apply.
        this.dirtyFlags = 0;
    }
  }
}
