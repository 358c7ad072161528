/*
 * Concrete binding with one mapped view: VIEW_IDS gives R.id.j1 slot 1, whose FrameLayout goes to
 * FrameBinding8, and slot 0 is the root ConstraintLayout kept here. dirtyFlags tracks pending work
 * under the instance lock; markDirty sets it and ᐨ clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class FrameHostBinding extends FrameBinding8 {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.j1, 1);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FrameHostBinding(DataBindingComponent bindingComponent, View root) {
    // 2 is one more than the highest slot, 1, so the array holds the root at index 0 and the frame
    // at index 1.
    this(bindingComponent, root, ViewDataBinding.ᵢ(bindingComponent, root, 2, null, VIEW_IDS));
  }
  public FrameHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    ˆ(root);
    markDirty();
  }
  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    ʴ();
  }
  @Override
  public boolean ᴵ() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean ˡ(int localFieldId, Object variable) {
    // Stores nothing; true is returned for every id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean ﹶ(int localFieldId, Object variable, int fieldId) {
    return false ;
  }

  @Override
  public void ᐨ() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  public  long dirtyFlags = 0xffffffffffffffffL;
}
