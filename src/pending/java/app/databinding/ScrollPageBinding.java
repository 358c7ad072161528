/*
 * Concrete ScrollBindingBase with no variables. mapBindings fills a three-slot array: slot 2 from
 * R.id.cm, and slots 0 and 1 from binding tags. The long constructor turns slot 2 into a
 * SearchPanelBinding when present. Dirty tracking is a single flag that markDirty sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import xyz.security.vpn.android.metro.R;

public class ScrollPageBinding extends ScrollBindingBase {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cm, 2);
  }

  public long dirtyFlags = -1;

  public ScrollPageBinding(u1508.u2bb_2 bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  public ScrollPageBinding(u1508.u2bb_2 bindingComponent, View root, Object[] object) {
    // object[2] is null when no R.id.cm view exists, and toolbarBinding is then null instead of a
    // SearchPanelBinding.
    super(bindingComponent, root, 0,
        ((app.databinding.SearchPanelBinding) (object[2] != null ? app.databinding.SearchPanelBinding.bind((View) object[2]) : null)), (androidx.constraintlayout.widget.ConstraintLayout) object[0],
        (android.widget.ScrollView) object[1]);
    // Both views came from binding tags, so their tags are cleared once the fields hold them.
    this.contentLayout.setTag(null);
    this.scrollView.setTag(null);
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
