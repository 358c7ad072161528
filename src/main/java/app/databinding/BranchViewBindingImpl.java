/*
 * Concrete binding built on FragmentWelcomeFirstBinding: sViewsWithIds gives each view id a slot,
 * mapBindings fills an array of views from the root's tree, and the second constructor casts those
 * slots into the parent's positional parameters. This class handles no variables or observed
 * fields, so its dirty flag only records a pending rebind until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class BranchViewBindingImpl extends FragmentWelcomeFirstBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 13; slot 0 is the root, which is why mapBindings below is asked for 14
   * entries.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_cl, 1);
    sViewsWithIds.put(R.id.iv_map, 2);
    sViewsWithIds.put(R.id.iv_line, 3);
    sViewsWithIds.put(R.id.iv_point, 4);
    sViewsWithIds.put(R.id.cicle_cl, 5);
    sViewsWithIds.put(R.id.rotation_iv, 6);
    sViewsWithIds.put(R.id.lock_iv, 7);
    sViewsWithIds.put(R.id.circle_6, 8);
    sViewsWithIds.put(R.id.circle_8, 9);
    sViewsWithIds.put(R.id.circle_9, 10);
    sViewsWithIds.put(R.id.branch_iv, 11);
    sViewsWithIds.put(R.id.sub_tv, 12);
    sViewsWithIds.put(R.id.btn, 13);
  }

  public final ConstraintLayout rootLayout;

  public BranchViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public BranchViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go out of numeric order to match the parent constructor's parameters: branch_iv (11)
    // first, then btn (13), cicle_cl (5), and so on to top_cl (1) last.
    super(bindingComponent, root, 0, (com.beldera.security.vpn.view.welcome.BranchView) bindings[11], (android.widget.TextView) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[10], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[7], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (android.widget.TextView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left on the root from layout mapping; the next call then attaches this
    // binding to the root view so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 1, so hasPendingBindings stays true until executeBindings() resets them.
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
    // Accepts any variable id and value, stores nothing and reports true.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is updated; clearing the flag is the whole rebind, after which hasPendingBindings
    // returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
