/*
 * Holds nine view references for a header layout as final fields set from the constructor, plus a
 * PlanSelectionBinder variable mState that this class only declares.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.PlanSelectionBinder;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  /**
   * Not final and starts null, because the constructor never assigns it.
   */
  public PlanSelectionBinder mState;

  public final ConstraintLayout contentLayout;

  public final LinearLayout bottomRow;

  public final TextView footerText;

  public final ConstraintLayout headerLayout;

  public final ImageView logoImage;

  public final LinearLayout middleRow;

  public final TextView subtitleText;

  public final TextView titleText;

  public final LinearLayout topRow;

  /**
   * Parameter order differs from field order. headerLayout and logoImage come first and the three
   * texts come last, so callers must follow this list.
   */
  public HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ImageView logoImage, ConstraintLayout contentLayout,
      LinearLayout topRow, LinearLayout middleRow, LinearLayout bottomRow, TextView titleText,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.bottomRow = bottomRow;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.middleRow = middleRow;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topRow = topRow;
  }
}
