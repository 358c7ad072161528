/*
 * Binds the bottom_sheet_proxy_list_selected layout through view binding. inflate creates the view
 * tree and hands its root to bind, which looks up nine required children by id and keeps them,
 * with the root, in final fields. No data is observed: the holder only gives typed access to the
 * views, and getRoot returns the root ConstraintLayout. A layout that lacks any of the ids fails
 * at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.SideBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import xyz.security.vpn.android.metro.R;

public final class BottomSheetProxyListSelectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final LinearLayoutCompat checkAll;

  @NonNull
  public final ImageView checkAllBtn;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SideBar sbLetter;

  @NonNull
  public final TextView tvSideBarIndicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view bind has already resolved. The fields are final, so a holder stays tied to
   * one inflated tree.
   */
  public BottomSheetProxyListSelectedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnDone, @NonNull LinearLayoutCompat checkAll,
      @NonNull ImageView checkAllBtn, @NonNull RelativeLayout layoutTitle, @NonNull View line,
      @NonNull RecyclerView rvList, @NonNull SideBar sbLetter,
      @NonNull TextView tvSideBarIndicator, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnDone = btnDone;
    this.checkAll = checkAll;
    this.checkAllBtn = checkAllBtn;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.rvList = rvList;
    this.sbLetter = sbLetter;
    this.tvSideBarIndicator = tvSideBarIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetProxyListSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProxyListSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and is added afterwards only on request. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_proxy_list_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProxyListSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The labeled block replaces nested ifs. A failed lookup breaks out while id still holds the
    // id that failed, so the code after the block can name it.
    missingId: {
      // Assigning id before each lookup keeps the error message accurate. A lookup moved above its
      // assignment would report the previous view's id.
      id = R.id.btn_done;
      TextView btnDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.check_all;
      LinearLayoutCompat checkAll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.check_all_btn;
      ImageView checkAllBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkAllBtn == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sb_letter;
      SideBar sbLetter = (SideBar) ViewBindings.findChildViewById(rootView, id);
      if (sbLetter == null) {
        break missingId;
      }

      id = R.id.tv_side_bar_indicator;
      TextView tvSideBarIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideBarIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to ConstraintLayout, so a
      // root of another type throws ClassCastException here.
      return new BottomSheetProxyListSelectedBinding((ConstraintLayout) rootView, btnDone,
          checkAll, checkAllBtn, layoutTitle, line, rvList, sbLetter, tvSideBarIndicator, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, for example one ending in
    // id/rv_list when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
