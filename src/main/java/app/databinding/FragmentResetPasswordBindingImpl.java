/*
 * Concrete binding for fragment_reset_password: sViewsWithIds gives each view id a slot,
 * mapBindings fills an 11-entry array from the root's tree, and the second constructor casts the
 * slots into the parent's positional parameters. Slot 0 is the root ConstraintLayout. No variable
 * or observed field is bound, so the dirty flag only records a pending rebind until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots run from 1 to 10; the root takes slot 0, hence the 11 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.tool_bar_index, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.iv_reset_icon, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_sub, 6);
    sViewsWithIds.put(R.id.edt_email, 7);
    sViewsWithIds.put(R.id.btn_to_next, 8);
    sViewsWithIds.put(R.id.iv_loading, 9);
    sViewsWithIds.put(R.id.next_btn, 10);
  }

  /**
   * This field hides the parent's rootLayout of the same name: through a
   * FragmentResetPasswordBinding reference rootLayout is slot 8, through this class it is slot 0.
   */
  public final ConstraintLayout rootLayout;

  public FragmentResetPasswordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match that id's slot in sViewsWithIds. For example, btn_to_next is 8 and is
    // passed first as rootLayout.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[7], (android.widget.LinearLayout) bindings[3], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[10], (androidx.appcompat.widget.Toolbar) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag from layout mapping before setRootTag attaches this binding to the
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer runs before this body and sets all bits. This call then sets the flags
    // to 1, so hasPendingBindings stays true until executeBindings() clears them.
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
    // Accepts any variable without storing it and reports true.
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
