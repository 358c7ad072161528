/*
 * Binds a layout whose root is a single ConstraintLayout with no required children: bind rejects a
 * null view, casts it, and stores that one object in both rootLayout and contentLayout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintItemBinding implements u150a.u2cf_2 {

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public ConstraintItemBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  public static ConstraintItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout layout = (ConstraintLayout) rootView;
    return new ConstraintItemBinding(layout, layout);
  }
}
