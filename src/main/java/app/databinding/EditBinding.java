/*
 * Holds ready references to the views of an edit bar: a FixedEditText input, four ImageViews, a
 * hint TextView and a LinearLayout row. A concrete subclass finds the views and passes them in,
 * and ViewDataBinding keeps the root view and schedules rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.FixedEditText;

public abstract class EditBinding extends ViewDataBinding {
  public final ImageView clearIcon;

  public final ImageView searchIcon;

  public final ImageView backIcon;

  public final ImageView menuIcon;

  public final FixedEditText inputField;

  public final LinearLayout actionRow;

  public final TextView hintText;

  /**
   * The arguments are positional and four of them are ImageViews, so a subclass that swaps two
   * icons still compiles but leaves each field pointing at the wrong view.
   */
  public EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedEditText inputField, ImageView clearIcon, ImageView searchIcon, ImageView backIcon,
      ImageView menuIcon, TextView hintText, LinearLayout actionRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.inputField = inputField;
    this.actionRow = actionRow;
    this.hintText = hintText;
  }
}
