/*
 * Concrete LabeledTextRowBinding for a ConstraintLayout root and five views found by id.
 * mapBindings fills a six-slot array, and the long constructor passes slots 1 to 5 to the
 * superclass, keeps slot 0 as rootLayout and marks the binding dirty. mDirtyFlags is set by
 * markDirty, tested by ᴵ and cleared by ᐨ, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class LabeledTextRowBindingImpl extends LabeledTextRowBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  static {
    // view id -> index in the bindings array
    viewIdToIndex.put(R.id.pk, 1);
    viewIdToIndex.put(R.id.r9, 2);
    viewIdToIndex.put(R.id.h8, 3);
    viewIdToIndex.put(R.id.h7, 4);
    viewIdToIndex.put(R.id.d3, 5);
  }

  public LabeledTextRowBindingImpl(u1508.u2bb_2 bindingComponent,
      View root) {
    // Six slots: the root at 0 and the five mapped ids at 1 to 5.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
  }

  public LabeledTextRowBindingImpl(u1508.u2bb_2 bindingComponent,
      View root, Object[] bindings) {
    // Text views take the table in reverse: titleLabel is slot 5 (R.id.d3), subtitleLabel 4 and
    // valueLabel 3. contentLayout is slot 1 and footerLayout slot 2.
    super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[1], (LinearLayout) bindings[2]);
    // Slot 0 is the root ConstraintLayout, a different view from the inherited contentLayout in
    // slot 1.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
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
    // No observed field ever reports a change, matching the local field count of 0 passed above.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void ᐨ() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
