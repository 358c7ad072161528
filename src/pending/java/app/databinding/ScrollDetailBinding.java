/*
 * Concrete DetailBinding for a layout with no binding variables. The short constructor lets
 * mapBindings collect sixteen views into an array. The long constructor casts each slot to the
 * type DetailBinding's constructor expects and wraps slot 2 in a ShadowTextBinding. After that the
 * binding keeps only a dirty flag. executeBindings clears that flag without touching any view, and
 * setVariable accepts any id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import xyz.security.vpn.android.metro.R;

public class ScrollDetailBinding extends DetailBinding {

  /**
   * Maps view ids to array slots for mapBindings; e.g. the view with R.id.fe goes to slot 2 and
   * R.id.fn to slot 15. Slots 0 and 1 have no entry here and are filled from the views' binding
   * tags.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.fe, 2);
    viewIdMap.put(R.id.fn, 15);
    viewIdMap.put(R.id.dd, 12);
    viewIdMap.put(R.id.a4p, 6);
    viewIdMap.put(R.id.o3, 5);
    viewIdMap.put(R.id.o8, 4);
    viewIdMap.put(R.id.po, 3);
    viewIdMap.put(R.id.a62, 11);
    viewIdMap.put(R.id.a5o, 10);
    viewIdMap.put(R.id.a5w, 8);
    viewIdMap.put(R.id.a65, 7);
    viewIdMap.put(R.id.a6k, 14);
    viewIdMap.put(R.id.a7g, 13);
    viewIdMap.put(R.id.a85, 9);
  }

  /**
   * Starts with all bits set, so hasPendingBindings is true even before markDirty narrows it to
   * 0x1.
   */
  public long dirtyFlags = -1;

  public ScrollDetailBinding(u1508.u2bb_2 bindingComponent, View root) {
    // 16 is the array length, one slot for each index 0 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
  }

  public ScrollDetailBinding(u1508.u2bb_2 bindingComponent, View root, Object[] object) {
    // Slot 2 is null when no R.id.fe view was found; the nested binding is then null rather than a
    // failed bind.
    super(bindingComponent, root, 0,
        ((android.widget.LinearLayout) object[12]), (androidx.constraintlayout.widget.ConstraintLayout) object[1],
        (app.databinding.ShadowTextBinding) (object[2] != null ? app.databinding.ShadowTextBinding.bind((View) object[2]) : null), (android.widget.LinearLayout) object[15], (androidx.appcompat.widget
            .AppCompatImageView) object[5], (androidx.appcompat.widget.AppCompatImageView) object[4], (androidx.constraintlayout.widget.ConstraintLayout) object[0], (com.beldera.security.vpn.widget
            .ObservableScrollView) object[3], (android.widget.TextView) object[6], (android.widget.TextView) object[10], (android.widget.TextView) object[8], (android.widget.TextView) object[11],
        (android.widget.TextView) object[7], (android.widget.TextView) object[14], (android.widget.TextView) object[13], (android.widget.TextView) object[9]);
    // Clearing these tags removes the binding tags mapBindings used to find the views; setRootTag
    // then ties root to this binding.
    this.contentLayout.setTag(null);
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

  /**
   * With no variables declared, nothing is stored, yet true is returned for every variableId.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
