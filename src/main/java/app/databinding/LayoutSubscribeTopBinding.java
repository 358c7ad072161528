/*
 * Binds the layout_subscribe_top layout through view binding and nests three child bindings. The
 * views found under cl_anima1, cl_anima2 and cl_anima3 are each passed to the matching binding
 * class's bind, and the results are kept as anima1 to anima3. It also stores the earth
 * ConstraintLayout, the RotationEarthView as playerView and the CustomTextView as introBanner.
 * inflate builds the tree and hands the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.security.vpn.view.sub.anima.RotationEarthView;
import com.beldera.security.vpn.view.welcome.CustomTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import xyz.security.vpn.android.metro.R;

public final class LayoutSubscribeTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Created by AnimaOneBinding.bind on the cl_anima1 view, so it covers only that subtree.
   */
  @NonNull
  public final AnimaOneBinding anima1;

  @NonNull
  public final LayoutSubscribeAnima2Binding anima2;

  @NonNull
  public final LayoutSubscribeAnima3Binding anima3;

  @NonNull
  public final ConstraintLayout clEarth;

  @NonNull
  public final RotationEarthView playerView;

  @NonNull
  public final CustomTextView introBanner;

  public LayoutSubscribeTopBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AnimaOneBinding animaOne, @NonNull LayoutSubscribeAnima2Binding animaTwo,
      @NonNull LayoutSubscribeAnima3Binding animaThree, @NonNull ConstraintLayout clEarth,
      @NonNull RotationEarthView ivRotation, @NonNull CustomTextView tvIntroduce) {
    this.rootLayout = rootLayout;
    this.anima1 = animaOne;
    this.anima2 = animaTwo;
    this.anima3 = animaThree;
    this.clEarth = clEarth;
    this.playerView = ivRotation;
    this.introBanner = tvIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSubscribeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subscribe_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeTopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_anima1;
      // The three container lookups are untyped because each found view goes straight to a nested
      // bind that does its own casting.
      View clAnima1 = ViewBindings.findChildViewById(rootView, id);
      if (clAnima1 == null) {
        break missingId;
      }
      AnimaOneBinding animaOne = AnimaOneBinding.bind(clAnima1);

      id = R.id.cl_anima2;
      View clAnima2 = ViewBindings.findChildViewById(rootView, id);
      if (clAnima2 == null) {
        break missingId;
      }
      // A nested bind checks its own children and throws its own missing-view exception. A failure
      // inside cl_anima2 therefore names an id from that sub-layout and stops this bind before
      // cl_anima3 is examined.
      LayoutSubscribeAnima2Binding animaTwo = LayoutSubscribeAnima2Binding.bind(clAnima2);

      id = R.id.cl_anima3;
      View clAnima3 = ViewBindings.findChildViewById(rootView, id);
      if (clAnima3 == null) {
        break missingId;
      }
      LayoutSubscribeAnima3Binding animaThree = LayoutSubscribeAnima3Binding.bind(clAnima3);

      id = R.id.cl_earth;
      ConstraintLayout clEarth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEarth == null) {
        break missingId;
      }

      id = R.id.iv_rotation;
      RotationEarthView ivRotation = (RotationEarthView) ViewBindings.findChildViewById(rootView, id);
      if (ivRotation == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      CustomTextView tvIntroduce = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups, so a root of
      // another type fails only once every child has been found.
      return new LayoutSubscribeTopBinding((ConstraintLayout) rootView, animaOne, animaTwo, animaThree,
          clEarth, ivRotation, tvIntroduce);
    }
    // Only ids checked in this method reach here. Views missing deeper inside the three
    // sub-layouts are reported by the nested bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
