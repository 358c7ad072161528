/*
 * Wraps an inflated expiry tip bar so callers get its root and its two TextViews without their own
 * lookups. bind is the only way in: it resolves both children, and the private constructor then
 * stores them, with layoutVipExpiredTip set to the root itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

/**
 * View binding of R.layout.layout_index_vip_expired_tip, the expiry tip bar included in the home
 * layouts (fragment_main, fragment_index): its text and its button.
 */
public final class IncludedListBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View layoutVipExpiredTip;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView btn;

  private IncludedListBinding(@NonNull View rootView, @NonNull TextView tv, @NonNull TextView btn) {
    this.rootView = rootView;
    this.layoutVipExpiredTip = rootView;
    this.tv = tv;
    this.btn = btn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception names the first view not found. If tv is
    // missing, the message names R.id.tv; if tv is found but btn is missing, it names R.id.btn.
    int id = R.id.tv;
    TextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv != null) {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn != null) {
        return new IncludedListBinding(rootView, tv, btn);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
