/*
 * Concrete binding over AbstractVerCodeBinding whose setVariable keeps nothing. It maps the
 * inflated views into a 16-slot array, passes fifteen of them to the superclass, and keeps the
 * root ConstraintLayout in its own rootLayout field. The dirty flag follows the same cycle as the
 * other bindings here: invalidateAll sets it to 1 (the constructor calls it), executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingComponent;

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

import xyz.security.vpn.android.metro.R;

public class LoginFormBinding extends AbstractVerCodeBinding {

  // View ids mapped to their slot in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.a2r, 1);
    VIEW_ID_MAP.put(R.id.a2m, 2);
    VIEW_ID_MAP.put(R.id.a53, 3);
    VIEW_ID_MAP.put(R.id.lm, 4);
    VIEW_ID_MAP.put(R.id.rb, 5);
    VIEW_ID_MAP.put(R.id.ln, 6);
    VIEW_ID_MAP.put(R.id.r2, 7);
    VIEW_ID_MAP.put(R.id.qn, 8);
    VIEW_ID_MAP.put(R.id.a4t, 9);
    VIEW_ID_MAP.put(R.id.a70, 10);
    VIEW_ID_MAP.put(R.id.a71, 11);
    VIEW_ID_MAP.put(R.id.a7w, 12);
    VIEW_ID_MAP.put(R.id.kf, 13);
    VIEW_ID_MAP.put(R.id.a6z, 14);
    VIEW_ID_MAP.put(R.id.d8, 15);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public LoginFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 16 covers slot 0 plus the fifteen mapped slots; a smaller value would leave the
    // highest slots out of range.
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 16, null, VIEW_ID_MAP));
  }

  public LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order to match the superclass parameter order: slot 15 goes
    // first as a TextView and slot 13 second as the VerCodeEditText. Each cast throws
    // ClassCastException if the view at that id has another type.
    super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (VerCodeEditText) bindings[13]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
    );
    // Slot 0, the view cast as the root ConstraintLayout, is kept only in this class's own field.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variableId and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
