/*
 * Concrete binding over TicketLayoutBinding whose setVariable keeps nothing. A 17-slot array from
 * mapBindings supplies the sixteen views the superclass stores, plus the root, which goes in
 * rootLayout12. executeBindings only clears the dirty flag, and onFieldChange always returns
 * false, so the binding itself never writes to these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingComponent;

import com.beldera.security.vpn.widget.ticket.TicketView;

import xyz.security.vpn.android.metro.R;

public class TicketDetailBinding2 extends TicketLayoutBinding {

  // View ids mapped to their slot in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.fg, 1);
    VIEW_ID_MAP.put(R.id.n5, 2);
    VIEW_ID_MAP.put(R.id.a5c, 3);
    VIEW_ID_MAP.put(R.id.r4, 4);
    VIEW_ID_MAP.put(R.id.a2d, 5);
    VIEW_ID_MAP.put(R.id.ju, 6);
    VIEW_ID_MAP.put(R.id.a61, 7);
    VIEW_ID_MAP.put(R.id.a60, 8);
    VIEW_ID_MAP.put(R.id.o4, 9);
    VIEW_ID_MAP.put(R.id.a7x, 10);
    VIEW_ID_MAP.put(R.id.a6h, 11);
    VIEW_ID_MAP.put(R.id.pd, 12);
    VIEW_ID_MAP.put(R.id.a7o, 13);
    VIEW_ID_MAP.put(R.id.a7j, 14);
    VIEW_ID_MAP.put(R.id.a49, 15);
    VIEW_ID_MAP.put(R.id.a5v, 16);
  }

  public final ConstraintLayout rootLayout12;

  public long dirtyFlags = -1;

  public TicketDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: slot 0 for the root, plus slots 1 to 16 from VIEW_ID_MAP.
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 17, null, VIEW_ID_MAP));
  }

  public TicketDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot goes to the TicketLayoutBinding parameter at the same position. For example, slot
    // 1 becomes its rootLayout, slot 6 its guideline, slot 5 its ticketView, slot 15 titleText and
    // slot 10 noteText.
    super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[12]
            , (ConstraintLayout) bindings[4]
            , (TicketView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
    );
    // The root of the inflated tree is slot 0 and lives only in this field, separate from the
    // superclass's rootLayout, which is slot 1.
    this.rootLayout12 = (ConstraintLayout) bindings[0];
    this.rootLayout12.setTag(null);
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
