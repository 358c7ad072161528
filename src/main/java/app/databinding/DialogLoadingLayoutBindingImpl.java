/*
 * Concrete binding for dialog_loading_layout: it locates the views by id through sViewsWithIds and
 * mapBindings and passes them to the parent constructor by slot. It binds no variables or observed
 * fields, so the dirty flag only marks and clears a pending rebind and executeBindings changes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class DialogLoadingLayoutBindingImpl extends DialogLoadingLayoutBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb_loading_progress, 1);
    sViewsWithIds.put(R.id.iv_loading_ok, 2);
    sViewsWithIds.put(R.id.iv_loading_failed, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
  }

  public final ConstraintLayout rootLayout;

  public DialogLoadingLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 5 entries: slot 0 for the root and slots 1 to 4 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DialogLoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the parent parameters, not numeric order: iv_loading_failed (3) fills icon,
    // iv_loading_ok (2) ivLoadingOk, pb_loading_progress (1) progressBar and tv_content (4)
    // messageText.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.ProgressBar) bindings[1], (android.widget.TextView) bindings[4]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 1, so hasPendingBindings is true until executeBindings() clears them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, Object variable) {
    // Takes any variable and keeps nothing, still returning true.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
