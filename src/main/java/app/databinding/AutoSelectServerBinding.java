/*
 * Holds direct references to the views of layout_auto_select_server: a ConstraintLayout root with
 * three icons and a location label. inflate creates the view tree and hands it to bind. bind looks
 * up each child by id in a fixed order and builds the holder only when every child is found;
 * otherwise it throws with the missing view's resource name. The root and container fields both
 * refer to the inflated root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class AutoSelectServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView chooseLocationIcon;

  @NonNull
  public final ImageView selectArrowIcon;

  @NonNull
  public final ImageView serverTypeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView selectLocationText;

  public AutoSelectServerBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView chooseLocationIcon, @NonNull ImageView selectArrowIcon,
      @NonNull ImageView serverTypeIcon, @NonNull ConstraintLayout container,
      @NonNull TextView selectLocationText) {
    this.root = root;
    this.chooseLocationIcon = chooseLocationIcon;
    this.selectArrowIcon = selectArrowIcon;
    this.serverTypeIcon = serverTypeIcon;
    this.container = container;
    this.selectLocationText = selectLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AutoSelectServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSelectServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that LayoutInflater returns the new root rather than
    // the parent, while the parent still supplies layout params. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_auto_select_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSelectServerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, if iv_choose_location exists but iv_select_arrow does not, the message names
    // iv_select_arrow.
    missingId: {
      id = R.id.iv_choose_location;
      ImageView chooseLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_arrow;
      ImageView selectArrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_server_type;
      ImageView serverTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serverTypeIcon == null) {
        break missingId;
      }

      // The container is the root view itself, not a child looked up by id. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.tv_select_location;
      TextView selectLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectLocationText == null) {
        break missingId;
      }

      return new AutoSelectServerBinding((ConstraintLayout) rootView, chooseLocationIcon,
          selectArrowIcon, serverTypeIcon, container, selectLocationText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
