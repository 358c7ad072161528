/*
 * Concrete binding for a progress view: four ids map to slots 1 to 4, those views are cast to
 * ProgressBar, AppCompatImageView, ImageView and TextView and passed to LoadingBinding, and slot 0
 * is the root layout held here. Pending work is tracked in dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class ProgressBinding extends LoadingBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.vv, 1);
    VIEW_IDS.put(R.id.mt, 2);
    VIEW_IDS.put(R.id.ms, 3);
    VIEW_IDS.put(R.id.a4g, 4);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ProgressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.ᵢ(bindingComponent, root, 5, null, VIEW_IDS));
  }
  public ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order differs from slot order: slot 3 goes first, then 2, 1 and 4, so each cast
    // must match both the view at that slot and the parameter position.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[4]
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean ﹶ(int localFieldId, Object variable, int fieldId) {
    // Returns false for every field, id and value.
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
