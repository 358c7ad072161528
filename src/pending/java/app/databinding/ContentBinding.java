/*
 * Concrete binding for a card layout: a static table gives each of seven view ids a slot index,
 * the views in those slots are cast and handed to UserCardBinding, and slot 0 holds the root
 * layout kept here. A dirtyFlags field, read and written under the instance lock, records pending
 * work; markDirty sets it to one and ᐨ clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class ContentBinding extends UserCardBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.gz, 1);
    VIEW_IDS.put(R.id.pt, 2);
    VIEW_IDS.put(R.id.r9, 3);
    VIEW_IDS.put(R.id.h1, 4);
    VIEW_IDS.put(R.id.h8, 5);
    VIEW_IDS.put(R.id.h4, 6);
    VIEW_IDS.put(R.id.gu, 7);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

  public ContentBinding(DataBindingComponent bindingComponent, View root) {
    // The 8 is one more than the highest slot in VIEW_IDS, leaving slot 0 for the root;
    // bindings[7] is read below, so the array needs at least eight entries.
    this(bindingComponent, root, ViewDataBinding.ᵢ(bindingComponent, root, 8, null, VIEW_IDS));
  }
  public ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    ˆ(root);
    markDirty();
  }
  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    ʴ();
  }
  @Override
  public boolean ᴵ() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean ˡ(int localFieldId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean ﹶ(int localFieldId, Object variable, int fieldId) {
    return false ;
  }

  @Override
  public void ᐨ() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  public  long dirtyFlags = 0xffffffffffffffffL;
}
