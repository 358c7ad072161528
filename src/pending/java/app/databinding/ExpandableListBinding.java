/*
 * Abstract holder for a root ConstraintLayout and the bindings of two included layouts.
 * ExpandableListItemBinding builds it, turning each included view into its own binding before
 * calling this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding extends ViewDataBinding {

  // Null when the included layout is absent.
  public final ImagePairBinding includedBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  // Null when the included layout is absent.
  public final ExpandableListViewBinding expandableListBinding;

  /**
   * Parameter order is expandable list binding, root layout, then included binding, which differs
   * from the field order. Only the root layout is marked non-null.
   */
  public ExpandableListBinding(@NonNull Object bindingComponent, @NonNull View root,
                               int localFieldCount,
                               ExpandableListViewBinding expandableListBinding,
                               @NonNull ConstraintLayout rootLayout,
                               ImagePairBinding includedBinding) {
    super(bindingComponent, root, localFieldCount);
    this.expandableListBinding = expandableListBinding;
    this.rootLayout = rootLayout;
    this.includedBinding = includedBinding;
  }
}
