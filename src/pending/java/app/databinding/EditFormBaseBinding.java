/*
 * Holds twelve view references for an edit-form layout as final fields. Each is set once from a
 * constructor argument, while the binding component, root and local field count go on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

public abstract class EditFormBaseBinding extends ViewDataBinding {
  public final LinearLayout bottomSection;

  public final EdittextOutlinedBorder firstInputBorder;

  public final ImageView firstIcon;

  public final EdittextOutlinedBorder secondInputBorder;

  public final ImageView secondIcon;

  public final LinearLayout middleSection;

  public final ConstraintLayout formLayout;

  public final TextView labelText;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final TextView actionText;

  public final LinearLayout topSection;

  /**
   * Parameters come in a different order than the fields. A subclass must pass views in this
   * parameter order: the two borders before middleSection, the two icons after it, and topSection
   * before toolbar.
   */
  public EditFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSection, EdittextOutlinedBorder firstInputBorder, EdittextOutlinedBorder
      secondInputBorder, LinearLayout middleSection, ImageView firstIcon, ImageView secondIcon,
      LinearLayout topSection, Toolbar toolbar, ConstraintLayout formLayout, TextView titleText,
      TextView labelText, TextView actionText) {
    // _localFieldCount sizes the observable slots that subclasses use through updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.firstInputBorder = firstInputBorder;
    this.firstIcon = firstIcon;
    this.secondInputBorder = secondInputBorder;
    this.secondIcon = secondIcon;
    this.middleSection = middleSection;
    this.formLayout = formLayout;
    this.labelText = labelText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.actionText = actionText;
    this.topSection = topSection;
  }
}
