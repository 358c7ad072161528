/*
 * Wraps an inflated header view in a binding that holds its ImageView and two TextViews, with the
 * root used as both rootView and rootLayout. bind looks up the three required children in turn. If
 * any lookup returns null, it throws with the resource name of the missing id rather than
 * returning a partly filled binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public final class IncludedHeaderBinding implements ViewBindingSupport.Binding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final TextView firstText;

  public final TextView secondText;

  public IncludedHeaderBinding(ConstraintLayout rootView, ImageView imageView,
      ConstraintLayout rootLayout, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static IncludedHeaderBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // was not found. Reaching the return means all three lookups succeeded.
    missingId: {
      id = R.id.n_;
      ImageView imageView = (ImageView) ViewBindingSupport.Views.findView(rootView, R.id.n_);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails with
      // ClassCastException before the text lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.a68;
      TextView firstText = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.a68);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView secondText = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.a69);
      if (secondText == null) {
        break missingId;
      }

      return new IncludedHeaderBinding((ConstraintLayout) rootView, imageView, rootLayout, firstText, secondText);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full resource
    // name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
