/*
 * Finds the views of the curved dashboard layout and hands them to CurvedDashboardBinding.
 * mapBindings fills 28 slots from two tagged views and a 26-entry id table. The constructor then
 * casts each slot, wraps seven include roots in their own binding classes, clears tags and marks
 * the binding dirty. No variables or observed fields exist, so afterwards the class only tracks
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class CurvedDashboardContentBinding extends CurvedDashboardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * A second ConstraintLayout footer, distinct from the inherited footerLayout. It holds slot 1,
   * one of the two views found by tag rather than by id.
   */
  @NonNull
  public final ConstraintLayout footerLayout2;

  /**
   * -1 makes hasPendingBindings true even before the constructor's invalidateAll sets the value to
   * 1.
   */
  public long dirtyFlags = -1;

  // view ids mapped to their index in the bindings array
  static {
    // The table starts at 2 because slot 0 is the root, innerLayout, and slot 1 is footerLayout2,
    // both filled from view tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pj, 2);
    sViewsWithIds.put(R.id.rj, 3);
    sViewsWithIds.put(R.id.rk, 4);
    sViewsWithIds.put(R.id.r6, 5);
    sViewsWithIds.put(R.id.pp, 6);
    sViewsWithIds.put(R.id.rl, 7);
    sViewsWithIds.put(R.id.qt, 8);
    sViewsWithIds.put(R.id.lq, 9);
    sViewsWithIds.put(R.id.a2r, 10);
    sViewsWithIds.put(R.id.a2m, 11);
    sViewsWithIds.put(R.id.n4, 12);
    sViewsWithIds.put(R.id.n9, 13);
    sViewsWithIds.put(R.id.na, 14);
    sViewsWithIds.put(R.id.a5c, 15);
    sViewsWithIds.put(R.id.lp, 16);
    sViewsWithIds.put(R.id.ji, 17);
    sViewsWithIds.put(R.id.jk, 18);
    sViewsWithIds.put(R.id.jj, 19);
    sViewsWithIds.put(R.id.cq, 20);
    sViewsWithIds.put(R.id.xi, 21);
    sViewsWithIds.put(R.id.vu, 22);
    sViewsWithIds.put(R.id.wa, 23);
    sViewsWithIds.put(R.id.eb, 24);
    sViewsWithIds.put(R.id.ld, 25);
    sViewsWithIds.put(R.id.p8, 26);
    sViewsWithIds.put(R.id.a7w, 27);
  }

  public CurvedDashboardContentBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 28 slots cover indices 0 to 27, with 27 the highest value in sViewsWithIds (R.id.a7w).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }

  public CurvedDashboardContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, curvedLayout is
    // first but comes from bindings[20] (R.id.cq), and progressBar from bindings[24] (R.id.eb).
    // Each include slot passes through its class's bind only when non-null, otherwise null is
    // passed. R.id.rk and R.id.rl both lead to TextPairBinding.bind, giving actionItem from slot 4
    // and detailItem from slot 7.
    super(bindingComponent, root, 0
        , (com.beldera.security.vpn.widget.curved.CurvedLayout) bindings[20]
        , (com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[26]
        , (bindings[2] != null) ? ConstraintItemBinding.bind((android.view.View) bindings[2]) : null
        , (bindings[6] != null) ? TextListBinding2.bind((android.view.View) bindings[6]) : null
        , (bindings[8] != null) ? ThreeImageBinding.bind((android.view.View) bindings[8]) : null
        , (bindings[5] != null) ? IncludedHeaderBinding.bind((android.view.View) bindings[5]) : null
        , (bindings[3] != null) ? ElevationItemBinding.bind((android.view.View) bindings[3]) : null
        , (bindings[4] != null) ? TextPairBinding.bind((android.view.View) bindings[4]) : null
        , (bindings[7] != null) ? TextPairBinding.bind((android.view.View) bindings[7]) : null
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[27]
        );
    // innerLayout was already set by the parent from slot 0, so its tag can be cleared here.
    // footerLayout2 is assigned next and its tag cleared the same way.
    this.innerLayout.setTag(null);
    this.footerLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.footerLayout2.setTag(null);
    setRootTag(root);
    // Comes last, so the first rebind is requested only after every field and tag is in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and stores nothing, since the binding declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist (local field count 0), so this always answers that no rebind is
    // needed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole rebind; there are no expressions to evaluate.
        this.dirtyFlags = 0;
    }
  }
}
