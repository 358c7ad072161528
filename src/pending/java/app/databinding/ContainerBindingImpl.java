/*
 * Concrete binding for a ConstraintLayout root and one FrameLayout found by id. The two-argument
 * constructor lets ViewDataBinding.mapBindings fill a two-slot array, and the three-argument one
 * builds the binding from that array. mDirtyFlags is guarded by the instance lock: markDirty sets
 * it, ᴵ tests it, and ᐨ clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class ContainerBindingImpl extends FrameBinding3 {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, but the constructor's markDirty call sets it to 1 before construction ends.
   */
  public long mDirtyFlags = -1L;

  static {
    // view id -> index in the bindings array
    viewIdToIndex.put(R.id.a0c, 1);
  }

  public ContainerBindingImpl(u1508.u2bb_2 bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
  }

  public ContainerBindingImpl(u1508.u2bb_2 bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 holds the root and slot 1 the view whose id is mapped to 1 above. If that id is
    // absent, slot 1 stays null and the cast passes the null through.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    // ʴ() is called outside the synchronized block, after the flag is already set.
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
    // Accepts every variable id without storing anything, so no variable alters these views.
    return true;
  }

  @Override
  public void ᐨ() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
