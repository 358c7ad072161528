/*
 * Concrete FrameLayoutBinding for a ConstraintLayout root and one FrameLayout found by id. The
 * short constructor maps the views into a two-slot array, and the long one passes slot 1 to the
 * superclass as frameContainer. It keeps slot 0 as rootLayout, then marks the binding dirty under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  /**
   * Any nonzero value, including this initial -1, makes ᴵ return true. markDirty replaces it with
   * 1 during construction.
   */
  public long mDirtyFlags = -1L;

  static {
    // view id -> index in the bindings array
    viewIdToIndex.put(R.id.j1, 1);
  }

  public FrameLayoutBindingImpl(u1508.u2bb_2 bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
  }

  public FrameLayoutBindingImpl(u1508.u2bb_2 bindingComponent,
      View root, Object[] bindings) {
    // If R.id.j1 is missing from the layout, slot 1 is null and frameContainer is stored as null.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view so it can be found from that view later.
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    // Runs after the lock is released, once mDirtyFlags is already 1.
    ʴ();
  }

  @Override
  public boolean ᴵ() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id while keeping nothing, so variables never reach the views.
    return true;
  }

  @Override
  public void ᐨ() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
