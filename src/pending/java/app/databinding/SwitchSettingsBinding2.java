/*
 * Concrete SwitchBindingBase with no variables. mapBindings collects seven views: slots 1 to 6
 * come from viewIdMap, and slot 0, the root ConstraintLayout, has no map entry. The long
 * constructor hands slots 1 to 6 to the base in its parameter order and keeps slot 0 itself.
 * dirtyFlags is the only state; markDirty sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import xyz.security.vpn.android.metro.R;

public class SwitchSettingsBinding2 extends SwitchBindingBase {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The slot numbers decide which field each view fills; e.g. R.id.uw goes to slot 3, which the
    // constructor passes as toggle, and R.id.ot goes to slot 5, passed as label.
    viewIdMap.put(R.id.uu, 1);
    viewIdMap.put(R.id.uw, 3);
    viewIdMap.put(R.id.ux, 2);
    viewIdMap.put(R.id.f0, 4);
    viewIdMap.put(R.id.f7, 6);
    viewIdMap.put(R.id.ot, 5);
  }

  public long dirtyFlags = -1;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SwitchSettingsBinding2(u1508.u2bb_2 bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  public SwitchSettingsBinding2(u1508.u2bb_2 bindingComponent, View root, Object[] object) {
    super(bindingComponent, root, 0,
        ((androidx.constraintlayout.widget.ConstraintLayout) object[4]), (androidx.constraintlayout.widget.ConstraintLayout) object[6], (android.widget.TextView) object[5], (android.widget.RelativeLayout)
            object[1], (android.widget.Switch) object[3], (android.widget.LinearLayout) object[2]);
    // Slot 0 has no viewIdMap entry; it is held here rather than in the base, and it is the only
    // view untagged afterwards.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) object[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void markDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }

   requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
