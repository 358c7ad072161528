/*
 * Binds the views of layout_countdown_timer_by_text with plain view binding, without the data
 * binding runtime: bind looks up each required child by id under the root and builds the object
 * from them, and both inflate methods end in bind. The views are hour, minute and second texts,
 * three further texts, two dot texts and three ShadowInnerView items, all kept in final fields.
 * The root must be a ConstraintLayout, since bind casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.security.vpn.widget.ShadowInnerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class LayoutCountdownTimerByTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final ShadowInnerView shadowView1;

  @NonNull
  public final ShadowInnerView shadowView2;

  @NonNull
  public final ShadowInnerView shadowView3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Unlike the data binding classes, the root is stored here and returned by getRoot.
   */
  public LayoutCountdownTimerByTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dot1, @NonNull TextView dot2, @NonNull ShadowInnerView shadowView1,
      @NonNull ShadowInnerView shadowView2, @NonNull ShadowInnerView shadowView3,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.shadowView1 = shadowView1;
    this.shadowView2 = shadowView2;
    this.shadowView3 = shadowView3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownTimerByTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownTimerByTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so a given parent still
    // supplies layout params. When attachToParent is true parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_countdown_timer_by_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing child throws after the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownTimerByTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the return, with id holding the resource
    // id that was last looked up.
    missingId: {
      id = R.id.dot1;
      TextView dot1 = ViewBindings.findChildViewById(rootView, R.id.dot1);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      TextView dot2 = ViewBindings.findChildViewById(rootView, R.id.dot2);
      if (dot2 == null) {
        break missingId;
      }

      // The ids sv1 to sv3 fill the fields named shadowView1 to shadowView3.
      id = R.id.sv1;
      ShadowInnerView shadowView1 = ViewBindings.findChildViewById(rootView, R.id.sv1);
      if (shadowView1 == null) {
        break missingId;
      }

      id = R.id.sv2;
      ShadowInnerView shadowView2 = ViewBindings.findChildViewById(rootView, R.id.sv2);
      if (shadowView2 == null) {
        break missingId;
      }

      id = R.id.sv3;
      ShadowInnerView shadowView3 = ViewBindings.findChildViewById(rootView, R.id.sv3);
      if (shadowView3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, R.id.tv_minute);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutCountdownTimerByTextBinding((ConstraintLayout) rootView, dot1, dot2,
          shadowView1, shadowView2, shadowView3, tv1, tv2, tv3, tvHour, tvMinute, tvSecond);
    }
    // getResourceName turns the failing id into its full resource name in the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
