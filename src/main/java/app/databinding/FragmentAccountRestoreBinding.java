/*
 * Exposes eleven views of the fragment_account_restore layout as public final fields: three
 * LinearLayouts, two ImageViews, three TextViews, a Toolbar, a ConstraintLayout and an
 * EdittextOutlinedBorder input. Static inflate and bind factories resolve to ViewDataBinding with
 * this layout id. Overloads without a component argument pass null in its place. Because the
 * fields are final, callers read the views directly and cannot swap them after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentAccountRestoreBinding extends ViewDataBinding {
  public final LinearLayout btnToRestore;

  public final EdittextOutlinedBorder edtBillingId;

  public final ImageView ivChangeIcon;

  public final ImageView ivLoading;

  public final LinearLayout ivNav;

  public final LinearLayout layoutLoading;

  public final Toolbar toolBarIndex;

  public final ConstraintLayout topLayout;

  public final TextView tvGetBillingId;

  public final TextView tvSignInTips;

  public final TextView tvSignInTitle;

  /**
   * Parameter order is a contract with the subclass, which passes its mapped slots in exactly this
   * order. Several parameters share a type, so reordering them here without changing the subclass
   * would still compile but wire views to the wrong fields.
   */
  public FragmentAccountRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnToRestore, EdittextOutlinedBorder edtBillingId, ImageView ivChangeIcon,
      ImageView ivLoading, LinearLayout ivNav, LinearLayout layoutLoading, Toolbar toolBarIndex,
      ConstraintLayout topLayout, TextView tvGetBillingId, TextView tvSignInTips,
      TextView tvSignInTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToRestore = btnToRestore;
    this.edtBillingId = edtBillingId;
    this.ivChangeIcon = ivChangeIcon;
    this.ivLoading = ivLoading;
    this.ivNav = ivNav;
    this.layoutLoading = layoutLoading;
    this.toolBarIndex = toolBarIndex;
    this.topLayout = topLayout;
    this.tvGetBillingId = tvGetBillingId;
    this.tvSignInTips = tvSignInTips;
    this.tvSignInTitle = tvSignInTitle;
  }

  public static FragmentAccountRestoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The returned component is unused; null goes to the overload below.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentAccountRestoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root is the parent for the inflated tree, and attachToRoot decides whether the tree is added
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_restore, root, attachToRoot, bindingComponent);
  }

  public static FragmentAccountRestoreBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentAccountRestoreBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_restore, null, false, bindingComponent);
  }

  public static FragmentAccountRestoreBinding bind(View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAccountRestoreBinding bind(View view,
      Object bindingComponent) {
    // The binding for view is found by this layout id and then narrowed to this type.
    return (FragmentAccountRestoreBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_restore);
  }
}
