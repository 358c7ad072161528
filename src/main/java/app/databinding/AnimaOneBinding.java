/*
 * Looks up each required child of the animation block once, during construction, and keeps it in a
 * final field. bind is the only way in. It casts the given view to ConstraintLayout, so a root of
 * another type fails with ClassCastException. A missing id fails at once with a
 * NullPointerException that names the resource, so no field is ever left null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

/**
 * View binding of the first animation block (layout_subscribe_anima1) included in
 * layout_subscribe_top: the twelve flags, the flag icon, the three texts and the streaming and
 * gaming icons that SubscriptionFragment animates.
 */
public final class AnimaOneBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout clAnima1;
  public final ImageView flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12;
  public final ImageView flagIcon, ivStreaming, ivGaming;
  public final TextView titleText, subtitleText, bottomText;

  private AnimaOneBinding(@NonNull ConstraintLayout rootView) {
    clAnima1 = rootView;
    flag1 = find(rootView, R.id.flag1);
    flag2 = find(rootView, R.id.flag2);
    flag3 = find(rootView, R.id.flag3);
    flag4 = find(rootView, R.id.flag4);
    flag5 = find(rootView, R.id.flag5);
    flag6 = find(rootView, R.id.flag6);
    flag7 = find(rootView, R.id.flag7);
    flag8 = find(rootView, R.id.flag8);
    flag9 = find(rootView, R.id.flag9);
    flag10 = find(rootView, R.id.flag10);
    flag11 = find(rootView, R.id.flag11);
    flag12 = find(rootView, R.id.flag12);
    flagIcon = find(rootView, R.id.flag_icon);
    ivStreaming = find(rootView, R.id.iv_streaming);
    ivGaming = find(rootView, R.id.iv_gaming);
    titleText = find(rootView, R.id.title_text);
    subtitleText = find(rootView, R.id.subtitle_text);
    bottomText = find(rootView, R.id.bottom_text);
  }

  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned. A view of the wrong class under a matching id
    // therefore fails with ClassCastException in the constructor, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its readable resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind.
    return clAnima1;
  }

  @NonNull
  public static AnimaOneBinding bind(@NonNull View rootView) {
    return new AnimaOneBinding((ConstraintLayout) rootView);
  }
}
