/*
 * Builds a binding for a ConstraintLayout row with three TextViews, an ElevationImageView and a
 * LinearLayout. bind passes the root and one resource id at a time to u150a.u141d_2.ˏ in a fixed
 * order, nesting each call inside the previous null check. The binding is built only once all five
 * results are non-null. A null result ends the chain, and the last id tried becomes part of a
 * NullPointerException message.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.security.vpn.widget.ElevationImageView;

import xyz.security.vpn.android.metro.R;

public final class ElevationItemBinding implements u150a.u2cf_2 {

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  public final ElevationImageView iconView;

  public final LinearLayout actionsLayout;

  public final ConstraintLayout contentLayout;

  public ElevationItemBinding(ConstraintLayout rootLayout, TextView titleView,
      TextView subtitleView, TextView valueView,
      ElevationImageView iconView, LinearLayout actionsLayout,
      ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.iconView = iconView;
    this.actionsLayout = actionsLayout;
    this.contentLayout = contentLayout;
  }

  public static ElevationItemBinding bind(View rootView) {
    View view = rootView;

    // id of the first required child that is missing
    int id = R.id.h5;
    TextView titleView = (TextView) u150a.u141d_2.ˏ(view, R.id.h5);
    if (titleView != null) {
      // id is advanced just before each call, so when the chain stops it names the view that came
      // back null; e.g. if h5 and h6 are found but h9 is not, the throw reports R.id.h9.
      id = R.id.h6;
      TextView subtitleView = (TextView) u150a.u141d_2.ˏ(view, R.id.h6);
      if (subtitleView != null) {
        id = R.id.h9;
        TextView valueView = (TextView) u150a.u141d_2.ˏ(view, R.id.h9);
        if (valueView != null) {
          id = R.id.oe;
          ElevationImageView iconView = (ElevationImageView) u150a.u141d_2.ˏ(view, R.id.oe);
          if (iconView != null) {
            id = R.id.qa;
            LinearLayout actionsLayout = (LinearLayout) u150a.u141d_2.ˏ(view, R.id.qa);
            if (actionsLayout != null) {
              // The root cast to ConstraintLayout doubles as contentLayout, so both fields hold
              // the same object; a root of another type fails here with ClassCastException.
              ConstraintLayout contentLayout = (ConstraintLayout) view;
              return new ElevationItemBinding((ConstraintLayout) view, titleView, subtitleView,
                  valueView, iconView, actionsLayout, contentLayout);
            }
          }
        }
      }
    }
    // Reached only after a null result; getResourceName expands id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
