/*
 * Exposes thirteen views of the fragment_account_set_password layout as public final fields: two
 * EdittextOutlinedBorder inputs, two ImageViews, four LinearLayouts, a Toolbar, a ConstraintLayout
 * and three TextViews. It also supplies the static inflate and bind factories for that layout. The
 * factories without a component argument fetch the default component, ignore it and pass null to
 * the component-taking overloads. Those overloads hand R.layout.fragment_account_set_password to
 * ViewDataBinding, which produces the concrete binding.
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

public abstract class FragmentAccountSetPasswordBinding extends ViewDataBinding {
  public final LinearLayout btnToContinue;

  public final EdittextOutlinedBorder edtPassword;

  public final EdittextOutlinedBorder edtPasswordConfirm;

  public final ImageView ivChangeIcon;

  public final ImageView ivPasswordConfirm;

  public final LinearLayout ivNav;

  public final LinearLayout layoutLoading;

  public final LinearLayout layoutSubmit;

  public final Toolbar toolBar;

  public final ConstraintLayout topLayout;

  public final TextView tvTitle;

  public final TextView tvTips;

  public final TextView tvSubmit;

  /**
   * Each argument is stored unchanged in the field of the same name. Callers must keep this exact
   * parameter order, because several parameters share a type (four LinearLayouts, three TextViews,
   * two inputs); a swap would still compile but bind the wrong view.
   */
  public FragmentAccountSetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnToContinue, EdittextOutlinedBorder edtPassword,
      EdittextOutlinedBorder edtPasswordConfirm, ImageView ivChangeIcon, ImageView ivPasswordConfirm,
      LinearLayout ivNav, LinearLayout layoutLoading, LinearLayout layoutSubmit, Toolbar toolBar,
      ConstraintLayout topLayout, TextView tvTitle, TextView tvTips, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToContinue = btnToContinue;
    this.edtPassword = edtPassword;
    this.edtPasswordConfirm = edtPasswordConfirm;
    this.ivChangeIcon = ivChangeIcon;
    this.ivPasswordConfirm = ivPasswordConfirm;
    this.ivNav = ivNav;
    this.layoutLoading = layoutLoading;
    this.layoutSubmit = layoutSubmit;
    this.toolBar = toolBar;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.tvTips = tvTips;
    this.tvSubmit = tvSubmit;
  }

  public static FragmentAccountSetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentAccountSetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id fixes which XML is inflated. With attachToRoot false, root only serves as the
    // parent during inflation and the tree is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_set_password, root, attachToRoot, bindingComponent);
  }

  public static FragmentAccountSetPasswordBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // This two-argument call resolves to the component overload below with a null component, so
    // the layout is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentAccountSetPasswordBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_set_password, null, false, bindingComponent);
  }

  public static FragmentAccountSetPasswordBinding bind(View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAccountSetPasswordBinding bind(View view,
      Object bindingComponent) {
    // The result is cast to this type; the view must come from this layout for the lookup to
    // match.
    return (FragmentAccountSetPasswordBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_set_password);
  }
}
