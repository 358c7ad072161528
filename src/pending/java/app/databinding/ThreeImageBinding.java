/*
 * Finds three ImageViews and a title TextView under a ConstraintLayout root and stores them, with
 * the root, in final fields. bind checks R.id.lj, np, nu and a75 in that order and exits the
 * labeled block at the first missing one, so the NullPointerException names that id. threeImage is
 * not a child lookup but the root itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import xyz.security.vpn.android.metro.R;

public final class ThreeImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivBottom;

  public final ImageView ivMiddle;

  public final ImageView ivTop;

  public final ConstraintLayout threeImage;

  public final TextView title;

  public ThreeImageBinding(ConstraintLayout rootView, ImageView ivBottom,
      ImageView ivMiddle, ImageView ivTop,
      ConstraintLayout threeImage, TextView title) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivMiddle = ivMiddle;
    this.ivTop = ivTop;
    this.threeImage = threeImage;
    this.title = title;
  }

  public static ThreeImageBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.lj;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.np;
      ImageView ivMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.nu;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The root is cast between the image and title lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException after the three images are found but before
      // title is checked.
      ConstraintLayout threeImage = (ConstraintLayout) rootView;

      id = R.id.a75;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and threeImage end up as the same object.
      return new ThreeImageBinding((ConstraintLayout) rootView, ivBottom, ivMiddle, ivTop,
          threeImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
