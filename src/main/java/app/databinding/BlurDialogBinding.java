/*
 * Binds the blurred two-button dialog layout by finding its views once and handing them to
 * DialogServerErrorTwoBtnBinding, along with its own root ConstraintLayout. sViewIdMap gives each
 * view id a slot number, mapBindings fills a 12-slot array from the view tree, and the
 * three-argument constructor casts those slots into the superclass fields. dirtyFlags records
 * pending work: the constructor sets it to 1 through invalidateAll, hasPendingBindings reports it,
 * and executeBindings clears it, each while holding the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.center.blurview.ShapeBlurView;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class BlurDialogBinding extends DialogServerErrorTwoBtnBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // Slot numbers start at 1 because mapBindings keeps slot 0 for the root, so 11 ids plus the
    // root give the 12 passed below. Changing a number here means changing the matching cast index
    // in the constructor.
    sViewIdMap.put(R.id.layout_dialog, 1);
    sViewIdMap.put(R.id.blurView, 2);
    sViewIdMap.put(R.id.layout_title, 3);
    sViewIdMap.put(R.id.dialog_iv_icon, 4);
    sViewIdMap.put(R.id.dialog_tv_title, 5);
    sViewIdMap.put(R.id.ll_content, 6);
    sViewIdMap.put(R.id.dialog_tv_content, 7);
    sViewIdMap.put(R.id.line, 8);
    sViewIdMap.put(R.id.middle_line, 9);
    sViewIdMap.put(R.id.tv_btn_left, 10);
    sViewIdMap.put(R.id.tv_btn_right, 11);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public BlurDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewIdMap));
  }

  public BlurDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order: slot 2 (blurView) goes
    // first, and slot 1 (layout_dialog) goes fifth.
    super(bindingComponent, root, 0
        , (ShapeBlurView) bindings[2]
        , (ImageView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[3]
        , (View) bindings[8]
        , (LinearLayout) bindings[6]
        , (View) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Replaces the all-ones starting value of dirtyFlags with 1 and schedules the first
    // executeBindings.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
