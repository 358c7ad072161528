/*
 * Concrete AbstractLoadingBinding for a ConstraintLayout root holding one LoadingAnimationView
 * found by id. The short constructor maps the views into a two-slot array, and the long one passes
 * slot 1 to the superclass, keeps slot 0 as rootLayout and marks the binding dirty. The dirty flag
 * is read and written only inside synchronized blocks on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.LoadingAnimationView;

import xyz.security.vpn.android.metro.R;

public class LoadingBindingImpl extends AbstractLoadingBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  static {
    // view id -> index in the bindings array
    viewIdToIndex.put(R.id.ou, 1);
  }

  public LoadingBindingImpl(u1508.u2bb_2 bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
  }

  public LoadingBindingImpl(u1508.u2bb_2 bindingComponent,
      View root, Object[] bindings) {
    // Slot 1 is cast to LoadingAnimationView. If R.id.ou is absent from the layout, null is passed
    // on.
    super(bindingComponent, root, 0, (LoadingAnimationView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view for later lookup from that view.
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    // Invoked after the lock is released, with mDirtyFlags already 1.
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
    // Returns true for any id but stores nothing, so variables never affect this layout.
    return true;
  }

  @Override
  public void ᐨ() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
