/*
 * Binds the layout_guide2 layout by view binding. bind looks up nine child views by id below a
 * root that must be a ConstraintLayout, and it constructs the object only when every one is
 * present. Otherwise it throws a NullPointerException naming the first id that was missing. The
 * inflate overloads inflate the layout, attach it by hand if asked, and then call bind, so each
 * instance has all eleven fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class LayoutGuide2Binding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot and identical to rootContainer.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This holds the root view itself, not a looked-up child, so it is the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Switch switchOne;

  @NonNull
  public final Switch switchTwo;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView content1Text;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView title1Text;

  public LayoutGuide2Binding(@NonNull ConstraintLayout rootLayout, @NonNull TextView okButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull Switch switchOne, @NonNull Switch switchTwo, @NonNull ConstraintLayout switchLayout,
      @NonNull TextView contentText, @NonNull TextView content1Text, @NonNull TextView stepText,
      @NonNull TextView title1Text) {
    this.rootLayout = rootLayout;
    this.okButton = okButton;
    this.contentLayout = contentLayout;
    this.rootContainer = rootContainer;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchLayout = switchLayout;
    this.contentText = contentText;
    this.content1Text = content1Text;
    this.stepText = stepText;
    this.title1Text = title1Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated without a container's layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. Attaching is
    // then done by hand, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when any of the nine required ids is missing from the inflated view.
    return bind(root);
  }

  @NonNull
  public static LayoutGuide2Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // btn_ok and cl_content are found but switch1 is not, the block exits with id equal to
    // R.id.switch1.
    missingId: {
      id = R.id.btn_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a ConstraintLayout, before
      // switch1 is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.switch1;
      // The lookup returns null when no view below rootView has the id, and then the block is
      // left.
      Switch switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switch_cl1;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView content1Text = ViewBindings.findChildViewById(rootView, id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      // rootView is passed both as rootLayout and, through rootContainer, a second time.
      return new LayoutGuide2Binding((ConstraintLayout) rootView, okButton, contentLayout,
          rootContainer, switchOne, switchTwo, switchLayout, contentText, content1Text, stepText,
          title1Text);
    }
    // Reached only by a break, with id holding the missing view; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
