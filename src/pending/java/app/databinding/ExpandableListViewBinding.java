/*
 * View binding for a ConstraintLayout root that holds an ExpandableListView, an ImageView, a
 * nested ConstraintLayout and two TextViews. Unlike the data-binding classes here, it keeps no
 * dirty state. bind looks up each child once, and the constructor just stores the references.
 * ExpandableListItemBinding calls bind on its included view only when that view is present.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.ViewBinding;
import app.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class ExpandableListViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ExpandableListViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ExpandableListView expandableListView,
                                   @NonNull ImageView imageView,
                                   @NonNull ConstraintLayout emptyLayout, @NonNull TextView titleText,
                                   @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.imageView = imageView;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Binds the views of an inflated layout; throws if a required child view is missing.
   */
  @NonNull
  public static ExpandableListViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup, so after any
    // break it still holds the id of the view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both the list and the image are
    // absent, only the list's id is named in the exception.
    missingId: {
      id = R.id.il;
      ExpandableListView expandableListView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.o5;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.s7;
      ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.a4x;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a5p;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the root is another view
      // type, even when every child was found.
      return new ExpandableListViewBinding((ConstraintLayout) rootView, expandableListView, imageView,
              emptyLayout, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
