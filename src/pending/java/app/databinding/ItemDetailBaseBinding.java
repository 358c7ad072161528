/*
 * Holds fourteen view references for an item-detail layout as final fields, plus the mItem
 * variable. The views are assigned once from constructor arguments, while mItem starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.PlanRowBinder;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {
  /**
   * Set by ItemDetailBinding.setItem, and read there when views are refreshed.
   */
  public PlanRowBinder mItem;

  public final TextView amountText;

  public final TextView categoryText;

  public final TextView dateText;

  public final View divider;

  public final ConstraintLayout itemLayout;

  public final ImageView iconImage;

  public final TextView headerText;

  public final TextView nameText;

  public final LinearLayout footerLayout;

  public final TextView noteText;

  public final ImageView statusIcon;

  public final TextView typeText;

  public final TextView unitText;

  public final TextView valueText;

  /**
   * Parameter order differs from field order: iconImage and itemLayout come first and divider, a
   * plain View, comes last. Subclasses must pass views in this order.
   */
  public ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout itemLayout, LinearLayout footerLayout, TextView
      nameText, TextView typeText, TextView categoryText, ImageView statusIcon, TextView valueText,
      TextView unitText, TextView dateText, TextView noteText, TextView amountText, TextView
      headerText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.categoryText = categoryText;
    this.dateText = dateText;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.headerText = headerText;
    this.nameText = nameText;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.statusIcon = statusIcon;
    this.typeText = typeText;
    this.unitText = unitText;
    this.valueText = valueText;
  }
}
