/*
 * Builds a binding for a ConstraintLayout holding two TextViews, obtained by passing the root with
 * R.id.d0 and then R.id.a34 to u150a.u141d_2.ˏ. The root serves as both rootLayout and
 * contentLayout. A null result makes bind throw a NullPointerException naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public final class TextPairBinding implements u150a.u2cf_2 {

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleView;

  public TextPairBinding(ConstraintLayout rootLayout, TextView titleView,
      ConstraintLayout contentLayout, TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
  }

  public static TextPairBinding bind(View rootView) {
    View view = rootView;

    // id of the first required child that is missing
    int id = R.id.d0;
    TextView titleView = (TextView) u150a.u141d_2.ˏ(view, R.id.d0);
    if (titleView != null) {
      ConstraintLayout contentLayout = (ConstraintLayout) view;
      TextView subtitleView = (TextView) u150a.u141d_2.ˏ(view, R.id.a34);
      if (subtitleView != null) {
        return new TextPairBinding((ConstraintLayout) view, titleView, contentLayout, subtitleView);
      }
      // Here id is updated after the failed call, unlike the other bind methods; it still ends as
      // R.id.a34 when subtitleView is null, and stays R.id.d0 when titleView is.
      id = R.id.a34;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
