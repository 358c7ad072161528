/*
 * Binds the layout_guide1 layout by view binding, without data binding. bind looks up thirteen
 * child views by id below a root that must be a ConstraintLayout, and it builds the object only if
 * every one of them is found. The first missing id, in lookup order, ends the search with a
 * NullPointerException naming that resource. Both inflate overloads inflate the layout and then
 * pass its root to bind, so every instance holds a full set of non-null views.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class LayoutGuide1Binding implements ViewBinding {
  /**
   * This is the inflated root view, the same object as guideRootLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView appIcon2;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout guide1Layout;

  @NonNull
  public final ConstraintLayout guide2Layout;

  @NonNull
  public final ConstraintLayout guide2ClLayout;

  /**
   * This holds the root view itself rather than a looked-up child, so it is the same object as
   * rootLayout and getRoot.
   */
  @NonNull
  public final ConstraintLayout guideRootLayout;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView content1Text;

  @NonNull
  public final TextView content2Text;

  @NonNull
  public final TextView guide2Text;

  @NonNull
  public final TextView stepText;

  public LayoutGuide1Binding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView appIcon,
      @NonNull ImageView appIcon2, @NonNull TextView nextButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout guide1Layout,
      @NonNull ConstraintLayout guide2Layout, @NonNull ConstraintLayout guide2ClLayout,
      @NonNull ConstraintLayout guideRootLayout, @NonNull ImageView settingsIcon,
      @NonNull RecyclerView recyclerList, @NonNull TextView content1Text,
      @NonNull TextView content2Text, @NonNull TextView guide2Text, @NonNull TextView stepText) {
    this.rootLayout = rootLayout;
    this.appIcon = appIcon;
    this.appIcon2 = appIcon2;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
    this.guide1Layout = guide1Layout;
    this.guide2Layout = guide2Layout;
    this.guide2ClLayout = guide2ClLayout;
    this.guideRootLayout = guideRootLayout;
    this.settingsIcon = settingsIcon;
    this.recyclerList = recyclerList;
    this.content1Text = content1Text;
    this.content2Text = content2Text;
    this.guide2Text = guide2Text;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view is not placed into any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. When attachToParent is true, parent is then added to by hand, so it must not be null.
    View root = inflater.inflate(R.layout.layout_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static LayoutGuide1Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if app_iv and app_iv2 are found but btn_next is not, the block exits
    // with id equal to R.id.btn_next.
    missingId: {
      id = R.id.app_iv;
      // findChildViewById searches the views below rootView for the id and returns null when there
      // is none.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_iv2;
      ImageView appIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon2 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_guide1;
      ConstraintLayout guide1Layout = ViewBindings.findChildViewById(rootView, id);
      if (guide1Layout == null) {
        break missingId;
      }

      id = R.id.cl_guide2;
      ConstraintLayout guide2Layout = ViewBindings.findChildViewById(rootView, id);
      if (guide2Layout == null) {
        break missingId;
      }

      id = R.id.cl_guide2_cl;
      ConstraintLayout guide2ClLayout = ViewBindings.findChildViewById(rootView, id);
      if (guide2ClLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, before any
      // later lookup runs.
      ConstraintLayout guideRootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_settings;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView content1Text = ViewBindings.findChildViewById(rootView, id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView content2Text = ViewBindings.findChildViewById(rootView, id);
      if (content2Text == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      TextView guide2Text = ViewBindings.findChildViewById(rootView, id);
      if (guide2Text == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // The root appears twice here, once as rootLayout and once as guideRootLayout.
      return new LayoutGuide1Binding((ConstraintLayout) rootView, appIcon, appIcon2, nextButton,
          contentLayout, guide1Layout, guide2Layout, guide2ClLayout, guideRootLayout, settingsIcon,
          recyclerList, content1Text, content2Text, guide2Text, stepText);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
