/*
 * Builds a FragmentAccountRestoreBinding from an inflated view tree. Eleven view ids are
 * registered to fixed slots, mapBindings fills a twelve-slot array with the root in slot 0, and
 * the constructor casts each slot and passes it to the parent. A dirty-flag word then drives the
 * library's rebind cycle, although nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FragmentAccountRestoreBindingImpl extends FragmentAccountRestoreBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets its own slot from 1 to 11. Slot 0 is reserved for the root, which is why
    // mapBindings is asked for 12 slots.
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.tool_bar_index, 2);
    sViewsWithIds.put(R.id.iv_nav, 3);
    sViewsWithIds.put(R.id.iv_change_icon, 4);
    sViewsWithIds.put(R.id.tv_sign_in_title, 5);
    sViewsWithIds.put(R.id.tv_sign_in_tips, 6);
    sViewsWithIds.put(R.id.tv_get_billing_id, 7);
    sViewsWithIds.put(R.id.edt_billing_id, 8);
    sViewsWithIds.put(R.id.btn_to_restore, 9);
    sViewsWithIds.put(R.id.layout_loading, 10);
    sViewsWithIds.put(R.id.iv_loading, 11);
  }
  /**
   * Every bit starts set, so a rebind counts as pending until executeBindings runs.
   */
  public long dirtyFlags = -1L;
  /**
   * This holds the root ConstraintLayout from slot 0, for which the parent declares no field.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentAccountRestoreBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public FragmentAccountRestoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, btn_to_restore
    // was registered as slot 9, so bindings[9] comes first and is cast to LinearLayout. A slot
    // cast to the wrong type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    // The layout declares no variables, so the value is ignored and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so running the bindings only marks this binding clean; hasPendingBindings
    // then stays false until the next invalidateAll.
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

}
