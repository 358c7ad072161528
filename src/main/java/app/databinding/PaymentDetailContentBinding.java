/*
 * Binds the payment-detail layout by finding the fl_content FrameLayout and the root
 * ConstraintLayout, then passing the container up to PaymentDetailBinding.flContainer. It stores
 * no variables and watches no fields, so its binding work comes down to setting and clearing
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class PaymentDetailContentBinding extends PaymentDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // Slot 1 here is the bindings[1] that the constructor casts to FrameLayout; slot 0 is the
    // root.
    sViewIdMap.put(R.id.fl_content, 1);
  }

  @NonNull
  public final ConstraintLayout clRoot;

  public PaymentDetailContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root plus fl_content.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIdMap));
  }

  public PaymentDetailContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    this.clRoot = (ConstraintLayout) bindings[0];
    this.clRoot.setTag(null);
    this.setRootTag(root);
    // Sets dirtyFlags to 1 and schedules executeBindings, which clears it back to 0.
    // hasPendingBindings returns true in between.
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
