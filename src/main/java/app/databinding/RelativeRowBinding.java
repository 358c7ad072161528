/*
 * Holds typed references to the views of one row layout: an icon, three RelativeLayout sections
 * and three TextView fields. The fields are final and set once by the constructor, so a subclass
 * such as RelativeRowsListBinding must locate every view before its super call and cannot swap
 * them later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Arguments are positional, and the three RelativeLayout and three TextView parameters share
   * types, so passing two of them in the wrong order still compiles and binds the wrong view to a
   * name.
   */
  public RelativeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout headerLayout, RelativeLayout contentLayout,
      RelativeLayout footerLayout, TextView titleText, TextView subtitleText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
