/*
 * Concrete WelcomeScreenBinding with no variables. mapBindings fills a 25-slot array: slots 1 to
 * 24 come from viewIdMap, and slot 0, the root, has no map entry. The long constructor casts
 * twenty-four slots to the types WelcomeScreenBinding's constructor expects, sixteen of them
 * AppCompatImageViews. The order of the arguments, not the slot order, decides which view lands in
 * which base field. Afterwards only the root is untagged. A single dirty flag, set by markDirty
 * and cleared by executeBindings, is the binding's whole state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import xyz.security.vpn.android.metro.R;

public class WelcomeBinding extends WelcomeScreenBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each id maps to its own slot from 1 to 24; e.g. R.id.d0 goes to slot 24, which the
    // constructor passes first as a TextView, and R.id.a7x goes to slot 21, which is passed last.
    viewIdMap.put(R.id.a2q, 1);
    viewIdMap.put(R.id.m1, 2);
    viewIdMap.put(R.id.m0, 3);
    viewIdMap.put(R.id.m2, 4);
    viewIdMap.put(R.id.nz, 5);
    viewIdMap.put(R.id.lt, 6);
    viewIdMap.put(R.id.ls, 7);
    viewIdMap.put(R.id.zk, 8);
    viewIdMap.put(R.id.ny, 9);
    viewIdMap.put(R.id.lk, 10);
    viewIdMap.put(R.id.nb, 11);
    viewIdMap.put(R.id.n2, 12);
    viewIdMap.put(R.id.n3, 13);
    viewIdMap.put(R.id.of, 14);
    viewIdMap.put(R.id.mv, 15);
    viewIdMap.put(R.id.oi, 16);
    viewIdMap.put(R.id.f2, 17);
    viewIdMap.put(R.id.mm, 18);
    viewIdMap.put(R.id.mn, 19);
    viewIdMap.put(R.id.la, 20);
    viewIdMap.put(R.id.a7x, 21);
    viewIdMap.put(R.id.a7g, 22);
    viewIdMap.put(R.id.uk, 23);
    viewIdMap.put(R.id.d0, 24);
  }

  public long dirtyFlags = -1;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public WelcomeBinding(u1508.u2bb_2 bindingComponent, View root) {
    // 25 is the array length: slot 0 for the root plus one slot for each of the 24 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, viewIdMap));
  }

  public WelcomeBinding(u1508.u2bb_2 bindingComponent, View root, Object[] object) {
    // Two slots get cast to custom view types: object[9], from R.id.ny, to SVGAImageView, and
    // object[23], from R.id.uk, to NextBtnView; a view of another type in either slot fails with
    // ClassCastException.
    super(bindingComponent, root, 0,
        ((android.widget.TextView) object[24]), (androidx.constraintlayout.widget.ConstraintLayout) object[17], (androidx.appcompat.widget.AppCompatImageView) object[20], (androidx.appcompat.widget
            .AppCompatImageView) object[10], (androidx.appcompat.widget.AppCompatImageView) object[7], (androidx.appcompat.widget.AppCompatImageView) object[6], (androidx.appcompat.widget.AppCompatImageView)
            object[3], (androidx.appcompat.widget.AppCompatImageView) object[2], (androidx.appcompat.widget.AppCompatImageView) object[4], (androidx.appcompat.widget.AppCompatImageView) object[18],
        (androidx.appcompat.widget.AppCompatImageView) object[19], (androidx.appcompat.widget.AppCompatImageView) object[15], (androidx.appcompat.widget.AppCompatImageView) object[12], (androidx.appcompat.widget
            .AppCompatImageView) object[13], (androidx.appcompat.widget.AppCompatImageView) object[11], (com.opensource.svgaplayer.SVGAImageView) object[9], (androidx.appcompat.widget.AppCompatImageView)
            object[5], (androidx.appcompat.widget.AppCompatImageView) object[14], (androidx.appcompat.widget.AppCompatImageView) object[16], (com.beldera.security.vpn.view.welcome.NextBtnView) object[23],
        (androidx.constraintlayout.widget.ConstraintLayout) object[8], (androidx.constraintlayout.widget.ConstraintLayout) object[1], (android.widget.TextView) object[22],
        (android.widget.TextView) object[21]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) object[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Narrows the initial -1 to 0x1 and schedules executeBindings through requestRebind, which
   * resets it to 0.
   */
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
