/*
 * Binds a search panel without data binding: bind looks up eight child views of a given root by ID
 * and returns an object holding them. The lookups run in a fixed order and stop at the first one
 * that is missing, and the error names that view. The root must be a ConstraintLayout because bind
 * casts it to one.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindingsupport.ChildViews;
import bindingsupport.LayoutBinding;
import xyz.security.vpn.android.metro.R;

public final class SearchPanelBinding implements LayoutBinding {
  public final ConstraintLayout rootView;

  public final EditText filterInput;

  public final EditText searchInput;

  public final ImageView clearButton;

  public final TextView footerText;

  public final TextView hintText;

  public final RecyclerView resultList;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Takes views that are already found and checks none of them; bind is the path that guarantees
   * each one is non-null.
   */
  public SearchPanelBinding(ConstraintLayout rootView, EditText filterInput,
      EditText searchInput, ImageView clearButton,
      RecyclerView resultList, TextView titleText,
      TextView subtitleText, TextView hintText,
      TextView footerText) {
    this.rootView = rootView;
    this.filterInput = filterInput;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.resultList = resultList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  // Looks up every required child view; the first one missing is reported by its resource name.
  public static SearchPanelBinding bind(View rootView) {
    int id;
    // Each lookup that fails leaves the labeled block with break, which skips the return and falls
    // through to the exception.
    missingId: {
      // The ID is recorded before each lookup, so after a break it names the view that failed; for
      // example, if filterInput is found but searchInput is not, the message names R.id.ii.
      id = R.id.id;
      EditText filterInput = (EditText) ChildViews.findChildView(rootView, R.id.id);
      if (filterInput == null) {
        break missingId;
      }

      id = R.id.ii;
      EditText searchInput = (EditText) ChildViews.findChildView(rootView, R.id.ii);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.lx;
      ImageView clearButton = (ImageView) ChildViews.findChildView(rootView, R.id.lx);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.xl;
      RecyclerView resultList = (RecyclerView) ChildViews.findChildView(rootView, R.id.xl);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.a51;
      TextView titleText = (TextView) ChildViews.findChildView(rootView, R.id.a51);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a52;
      TextView subtitleText = (TextView) ChildViews.findChildView(rootView, R.id.a52);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.a7r;
      TextView hintText = (TextView) ChildViews.findChildView(rootView, R.id.a7r);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.a7x;
      TextView footerText = (TextView) ChildViews.findChildView(rootView, R.id.a7x);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. Casting rootView throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SearchPanelBinding((ConstraintLayout) rootView, filterInput, searchInput,
          clearButton, resultList, titleText, subtitleText, hintText, footerText);
    }
    // Runs only after a break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
