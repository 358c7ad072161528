/*
 * Concrete ImageSwitchRowBinding for a layout with a ConstraintLayout root and ten views looked up
 * by id. mapBindings fills an eleven-slot array, and the long constructor reorders those slots
 * into the superclass parameters. It keeps slot 0 as rootLayout6 and marks the binding dirty.
 * Dirty state lives in mDirtyFlags under the instance lock; markDirty sets it to 1, ᴵ reports any
 * nonzero value, and ᐨ resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class ImageSwitchRowBindingImpl extends ImageSwitchRowBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public final ConstraintLayout rootLayout6;

  public long mDirtyFlags = -1L;

  static {
    // view id -> index in the bindings array
    viewIdToIndex.put(R.id.a8n, 1);
    viewIdToIndex.put(R.id.a8p, 2);
    viewIdToIndex.put(R.id.a8o, 3);
    viewIdToIndex.put(R.id.rt, 4);
    viewIdToIndex.put(R.id.a8_, 5);
    viewIdToIndex.put(R.id.lc, 6);
    viewIdToIndex.put(R.id.og, 7);
    viewIdToIndex.put(R.id.me, 8);
    viewIdToIndex.put(R.id.a42, 9);
    viewIdToIndex.put(R.id.rv, 10);
  }

  public ImageSwitchRowBindingImpl(u1508.u2bb_2 bindingComponent,
      View root) {
    // Eleven slots: index 0 for the root plus the ten ids mapped to 1 through 10 above.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdToIndex));
  }

  public ImageSwitchRowBindingImpl(u1508.u2bb_2 bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered for the superclass. firstIcon takes slot 6 (R.id.lc), secondIcon slot 8,
    // thirdIcon slot 7, the dividers slots 4 and 10, titleText 9, descriptionText 5, switchRow 1,
    // toggleSwitch 3 and the inherited rootLayout slot 2. Editing the id table means updating
    // these indices too.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (View) bindings[4], (View) bindings[10], (TextView) bindings[9], (TextView) bindings[5], (RelativeLayout) bindings[1], (Switch) bindings[3], (LinearLayout) bindings[2]);
    // Slot 0, the ConstraintLayout root, distinct from the inherited rootLayout LinearLayout in
    // slot 2.
    this.rootLayout6 = (ConstraintLayout) bindings[0];
    this.rootLayout6.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    // Called after the synchronized block ends, with the flag already set.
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
    // Every variable id is reported as accepted, yet nothing is stored or bound.
    return true;
  }

  @Override
  public void ᐨ() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
