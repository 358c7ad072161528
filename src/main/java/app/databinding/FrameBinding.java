/*
 * Binds a layout whose only located view is its root FrameLayout and which takes one variable, a
 * DividerModel, under variable id 1. setVariable sends that id to setM, which stores the model in
 * the inherited item field, and refuses every other id. dirtyFlags tracks pending work as in the
 * sibling bindings, but invalidateAll marks it with 2 rather than 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.DividerModel;

import androidx.databinding.DataBindingComponent;

public class FrameBinding extends ServerListItemGroupDividerVerticalBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIdMap = null;

  @NonNull
  public final FrameLayout rootLayout;

  public FrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 1 with a null id map, so the array holds only the root in slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewIdMap));
  }

  public FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    // A value that is not a DividerModel makes the cast throw ClassCastException. Null passes the
    // cast and sets item to null.
    if (1 == variableId) {
      setM((DividerModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable DividerModel M) {
    this.item = M;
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
