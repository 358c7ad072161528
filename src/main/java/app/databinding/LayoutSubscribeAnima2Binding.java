/*
 * Binds the layout_subscribe_anima2 layout through view binding and resolves six required children
 * by id. Their fields are named differently from the ids: icon1, icon2, playView, icon4, label and
 * icon3 receive iv_bg, iv_laptop, iv_online, iv_pad, tv_device and tv_device_count, in that order.
 * The root ConstraintLayout fills both rootLayout and clAnima2. inflate builds the tree and
 * delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.security.vpn.view.welcome.OnlineView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import xyz.security.vpn.android.metro.R;

public final class LayoutSubscribeAnima2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clAnima2;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final OnlineView playView;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView icon3;

  /**
   * Parameter names follow the layout ids and the field names do not. The order of the assignments
   * below is the only link between them, so reordering either side remaps the views.
   */
  public LayoutSubscribeAnima2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivLaptop, @NonNull OnlineView ivOnline,
      @NonNull AppCompatImageView ivPad, @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceCount) {
    this.rootLayout = rootLayout;
    this.clAnima2 = container;
    this.icon1 = ivBg;
    this.icon2 = ivLaptop;
    this.playView = ivOnline;
    this.icon4 = ivPad;
    this.label = tvDevice;
    this.icon3 = tvDeviceCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSubscribeAnima2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeAnima2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent only when attachToParent is true. If
    // parent is null in that case, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_subscribe_anima2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeAnima2Binding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // id carries the most recently requested child id out of the labeled block, so the exception
    // after it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_laptop;
      AppCompatImageView ivLaptop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLaptop == null) {
        break missingId;
      }

      id = R.id.iv_online;
      // iv_online must resolve to an OnlineView. A view of another class with that id throws
      // ClassCastException instead of the missing-view error.
      OnlineView ivOnline = (OnlineView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_pad;
      AppCompatImageView ivPad = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPad == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      // container is passed twice, so rootLayout and clAnima2 refer to the same object, and
      // getRoot returns that shared layout.
      return new LayoutSubscribeAnima2Binding(container, container,
          ivBg, ivLaptop, ivOnline, ivPad, tvDevice, tvDeviceCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
