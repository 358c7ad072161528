/*
 * Binds the layout_subscribe_anima3 layout through view binding and looks up seven required
 * children. iconA to iconF take iv_bg, iv_cellphone, iv_computer, iv_laptop, iv_pad and iv_table,
 * and mainImage takes the iv_server_point ConstraintLayout. The root ConstraintLayout serves as
 * both rootLayout and clAnima3. The inflate overloads create the view tree and pass it to bind,
 * which throws when an id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import xyz.security.vpn.android.metro.R;

public final class LayoutSubscribeAnima3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clAnima3;

  @NonNull
  public final AppCompatImageView iconA;

  @NonNull
  public final AppCompatImageView iconB;

  @NonNull
  public final AppCompatImageView iconC;

  @NonNull
  public final AppCompatImageView iconD;

  @NonNull
  public final AppCompatImageView iconE;

  @NonNull
  public final ConstraintLayout mainImage;

  @NonNull
  public final AppCompatImageView iconF;

  /**
   * serverPoint sits between ivPad and ivTable in the argument list. Each argument is stored
   * unchanged in the field at the same position.
   */
  public LayoutSubscribeAnima3Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivCellphone, @NonNull AppCompatImageView ivComputer,
      @NonNull AppCompatImageView ivLaptop, @NonNull AppCompatImageView ivPad,
      @NonNull ConstraintLayout serverPoint, @NonNull AppCompatImageView ivTable) {
    this.rootLayout = rootLayout;
    this.clAnima3 = container;
    this.iconA = ivBg;
    this.iconB = ivCellphone;
    this.iconC = ivComputer;
    this.iconD = ivLaptop;
    this.iconE = ivPad;
    // mainImage holds a ConstraintLayout, not an image view, so code using it must treat it as a
    // container.
    this.mainImage = serverPoint;
    this.iconF = ivTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSubscribeAnima3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and the caller must add it to a view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeAnima3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subscribe_anima3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeAnima3Binding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // id is declared outside the labeled block so its last value survives a break and can be
    // turned into a resource name for the exception.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cellphone;
      AppCompatImageView ivCellphone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCellphone == null) {
        break missingId;
      }

      id = R.id.iv_computer;
      AppCompatImageView ivComputer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComputer == null) {
        break missingId;
      }

      id = R.id.iv_laptop;
      AppCompatImageView ivLaptop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLaptop == null) {
        break missingId;
      }

      id = R.id.iv_pad;
      AppCompatImageView ivPad = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPad == null) {
        break missingId;
      }

      id = R.id.iv_server_point;
      // iv_server_point is cast to ConstraintLayout. If the layout gives it another class,
      // ClassCastException is thrown before the null check runs.
      ConstraintLayout serverPoint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (serverPoint == null) {
        break missingId;
      }

      id = R.id.iv_table;
      AppCompatImageView ivTable = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTable == null) {
        break missingId;
      }

      return new LayoutSubscribeAnima3Binding(container, container,
          ivBg, ivCellphone, ivComputer, ivLaptop, ivPad, serverPoint, ivTable);
    }
    // Names the view that was not found. For example, if the first six lookups succeed and
    // iv_table fails, the message ends with id/iv_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
