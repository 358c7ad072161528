/*
 * Binds a coordinator-rooted list layout to the fields of ListToolbarBinding. mapBindings fills a
 * 19-slot array from the root's tag, a second tagged view and the id table. The constructor then
 * casts each slot into the parent's parameter order and wraps one included layout in its own
 * SideBarBinding. Afterwards only a dirty flag is tracked, because nothing in the layout is
 * data-bound, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class CoordinatorListBinding extends ListToolbarBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll then sets the
   * single bit 1.
   */
  public long dirtyFlags = -1;

  // view ids mapped to their index in the bindings array
  static {
    // Indices 0 and 1 are not listed: slot 0 is the root and slot 1 is headerLayout, both found by
    // their tags, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.co, 2);
    sViewsWithIds.put(R.id.a2n, 3);
    sViewsWithIds.put(R.id.n5, 4);
    sViewsWithIds.put(R.id.ev, 5);
    sViewsWithIds.put(R.id.a59, 6);
    sViewsWithIds.put(R.id.a58, 7);
    sViewsWithIds.put(R.id.mg, 8);
    sViewsWithIds.put(R.id.fb, 9);
    sViewsWithIds.put(R.id.a77, 10);
    sViewsWithIds.put(R.id.a74, 11);
    sViewsWithIds.put(R.id.no, 12);
    sViewsWithIds.put(R.id.rt, 13);
    sViewsWithIds.put(R.id.xo, 14);
    sViewsWithIds.put(R.id.el, 15);
    sViewsWithIds.put(R.id.bj, 16);
    sViewsWithIds.put(R.id.bl, 17);
    sViewsWithIds.put(R.id.yu, 18);
  }

  public CoordinatorListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 covers slots 0 through 18, the highest index in sViewsWithIds being 18 for R.id.yu.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  public CoordinatorListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Trace one argument: R.id.co maps to 2, so bindings[2] holds the include's root view, which
    // SideBarBinding.bind wraps to become summaryItem. When nothing filled that slot, null is
    // passed instead.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (bindings[2] != null) ? SideBarBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.view.View) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.view.View) bindings[18]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        );
    // headerLayout comes from slot 1 via its tag. Its tag can be cleared here only because the
    // parent constructor has already stored the field.
    this.headerLayout.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root's tag is cleared too, and setRootTag then links the root view back to this binding
    // object.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Reports success for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so a field change never requests a rebind; with 0 local fields passed to the
    // parent, nothing is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting the flag to 0 is all a rebind does here, which makes hasPendingBindings false
        // until the next invalidateAll.
        this.dirtyFlags = 0;
    }
  }
}
