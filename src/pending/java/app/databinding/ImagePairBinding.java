/*
 * Looks up four required children of a ConstraintLayout root and keeps them, with the root, in
 * final fields. bind checks R.id.lg, lh, a4_ and a4a in that order. The first null ends the
 * lookups, and that id is turned into a resource name for the exception message. getRoot returns
 * the root passed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import xyz.security.vpn.android.metro.R;

public final class ImagePairBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivAdd;

  public final AppCompatImageView ivReduction;

  public final TextView tvAdd;

  public final TextView tvReduction;

  public ImagePairBinding(ConstraintLayout rootView,
      AppCompatImageView ivAdd, AppCompatImageView ivReduction,
      TextView tvAdd, TextView tvReduction) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduction = ivReduction;
    this.tvAdd = tvAdd;
    this.tvReduction = tvReduction;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImagePairBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.lg;
      AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.lh;
      AppCompatImageView ivReduction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReduction == null) {
        break missingId;
      }

      id = R.id.a4_;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.a4a;
      TextView tvReduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduction == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new ImagePairBinding((ConstraintLayout) rootView, ivAdd, ivReduction, tvAdd,
          tvReduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
