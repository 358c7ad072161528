/*
 * Gives callers the discount panel's root and its title and subtitle TextViews. bind resolves
 * title, then sub_title, beneath the given root, and fails if either is absent. The private
 * constructor keeps them and exposes the root a second time as layoutVipDiscountTip.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

/**
 * View binding of R.layout.layout_index_vip_discount_tip, the discount panel included in the home
 * layouts (fragment_main, fragment_index).
 */
public final class IncludedPanelBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View layoutVipDiscountTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  private IncludedPanelBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.layoutVipDiscountTip = rootView;
    this.title = title;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    // The ids are tried in order, and id is updated before each lookup. So when both views are
    // missing, the message names R.id.title, the first one checked.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle != null) {
        return new IncludedPanelBinding(rootView, title, subTitle);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
