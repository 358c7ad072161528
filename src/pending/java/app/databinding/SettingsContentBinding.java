/*
 * Concrete binding for a settings screen: thirty ids in VIEW_IDS map to slots 1 to 30, each slot
 * is cast to a Switch, TextView, LinearLayout or RelativeLayout and passed to SettingsBinding, and
 * slot 0 is the root ConstraintLayout held here. dirtyFlags is read and written under the instance
 * lock, set to one by markDirty and reset to zero by ᐨ.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class SettingsContentBinding extends SettingsBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.j1, 1);
    VIEW_IDS.put(R.id.qk, 2);
    VIEW_IDS.put(R.id.ql, 3);
    VIEW_IDS.put(R.id.wh, 4);
    VIEW_IDS.put(R.id.wg, 5);
    VIEW_IDS.put(R.id.ox, 6);
    VIEW_IDS.put(R.id.oz, 7);
    VIEW_IDS.put(R.id.bh, 8);
    VIEW_IDS.put(R.id.bg, 9);
    VIEW_IDS.put(R.id.bf, 10);
    VIEW_IDS.put(R.id.q9, 11);
    VIEW_IDS.put(R.id.q_, 12);
    VIEW_IDS.put(R.id.oo, 13);
    VIEW_IDS.put(R.id.on, 14);
    VIEW_IDS.put(R.id.ol, 15);
    VIEW_IDS.put(R.id.qr, 16);
    VIEW_IDS.put(R.id.y8, 17);
    VIEW_IDS.put(R.id.y7, 18);
    VIEW_IDS.put(R.id.y6, 19);
    VIEW_IDS.put(R.id.qz, 20);
    VIEW_IDS.put(R.id.r0, 21);
    VIEW_IDS.put(R.id.a01, 22);
    VIEW_IDS.put(R.id.y5, 23);
    VIEW_IDS.put(R.id.a00, 24);
    VIEW_IDS.put(R.id.qg, 25);
    VIEW_IDS.put(R.id.uy, 26);
    VIEW_IDS.put(R.id.uv, 27);
    VIEW_IDS.put(R.id.uw, 28);
    VIEW_IDS.put(R.id.d9, 29);
    VIEW_IDS.put(R.id.d7, 30);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SettingsContentBinding(DataBindingComponent bindingComponent, View root) {
    // 31 is one more than the highest slot, 30, and bindings[30] is read below; adding a view
    // takes a new VIEW_IDS entry, a higher count here and a cast in the superclass's parameter
    // position.
    this(bindingComponent, root, ViewDataBinding.ᵢ(bindingComponent, root, 31, null, VIEW_IDS));
  }
  public SettingsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's order, not slot order: the first is the Switch in slot 10
    // and the sixth is the LinearLayout in slot 1. Each cast must match the real view type at that
    // slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Switch) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[29]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Switch) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[27]
        , (android.widget.Switch) bindings[28]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[23]
        , (android.widget.Switch) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.Switch) bindings[24]
        , (android.widget.TextView) bindings[22]
        );
    // Slot 0 never appears in VIEW_IDS; it is reserved for the root, which this class keeps
    // instead of passing it to the superclass.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    ˆ(root);
    markDirty();
  }
  /**
   * The flag is set inside the lock, but ʴ is called after the block, so the lock is not held
   * during that call.
   */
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
