/*
 * Builds a binding for a ConstraintLayout screen with TextViews, a LinearLayoutCompat, an
 * ImageView, a RelativeLayout, a plain View, a RecyclerView and a SideBar. bind passes the root
 * and one resource id at a time to u150a.u141d_2.ˏ, in a fixed order of nine ids, each call nested
 * inside the previous null check. The binding is built only after the ninth result is non-null,
 * with the root cast to ConstraintLayout as rootLayout. When a result is null, the id recorded
 * just before that call is reported in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

import xyz.security.vpn.android.metro.R;

public final class SideBarBinding implements u150a.u2cf_2 {

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final LinearLayoutCompat headerBar;

  public final ImageView backButton;

  public final RelativeLayout emptyPanel;

  public final View divider;

  public final RecyclerView listView;

  public final SideBar sideBar;

  public final TextView letterLabel;

  public final TextView countLabel;

  public SideBarBinding(ConstraintLayout rootLayout, TextView titleView,
      LinearLayoutCompat headerBar, ImageView backButton,
      RelativeLayout emptyPanel, View divider, RecyclerView listView,
      SideBar sideBar, TextView letterLabel, TextView countLabel) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.headerBar = headerBar;
    this.backButton = backButton;
    this.emptyPanel = emptyPanel;
    this.divider = divider;
    this.listView = listView;
    this.sideBar = sideBar;
    this.letterLabel = letterLabel;
    this.countLabel = countLabel;
  }

  public static SideBarBinding bind(View rootView) {
    View view = rootView;

    // id of the first required child that is missing
    int id = R.id.d1;
    TextView titleView = (TextView) u150a.u141d_2.ˏ(view, R.id.d1);
    if (titleView != null) {
      // Each id assignment comes before its call, so id always holds the deepest id attempted;
      // e.g. if R.id.xj gives null, the five earlier results were non-null and the message names
      // xj.
      id = R.id.du;
      LinearLayoutCompat headerBar = (LinearLayoutCompat) u150a.u141d_2.ˏ(view, R.id.du);
      if (headerBar != null) {
        id = R.id.dv;
        ImageView backButton = (ImageView) u150a.u141d_2.ˏ(view, R.id.dv);
        if (backButton != null) {
          id = R.id.r9;
          RelativeLayout emptyPanel = (RelativeLayout) u150a.u141d_2.ˏ(view, R.id.r9);
          if (emptyPanel != null) {
            id = R.id.rt;
            // divider stays a plain View, so no cast is made and any view type under R.id.rt is
            // accepted.
            View divider = u150a.u141d_2.ˏ(view, R.id.rt);
            if (divider != null) {
              id = R.id.xj;
              RecyclerView listView = (RecyclerView) u150a.u141d_2.ˏ(view, R.id.xj);
              if (listView != null) {
                id = R.id.y0;
                SideBar sideBar = (SideBar) u150a.u141d_2.ˏ(view, R.id.y0);
                if (sideBar != null) {
                  id = R.id.a79;
                  TextView letterLabel = (TextView) u150a.u141d_2.ˏ(view, R.id.a79);
                  if (letterLabel != null) {
                    id = R.id.a7x;
                    TextView countLabel = (TextView) u150a.u141d_2.ˏ(view, R.id.a7x);
                    if (countLabel != null) {
                      // The root cast throws ClassCastException if rootView is not a
                      // ConstraintLayout; it is reached only after all nine children were found.
                      return new SideBarBinding((ConstraintLayout) view, titleView, headerBar,
                          backButton, emptyPanel, divider, listView, sideBar, letterLabel,
                          countLabel);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null result; getResourceName expands id into package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
