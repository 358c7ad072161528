/*
 * Wraps an inflated settings view in a binding holding two Switches, three ConstraintLayouts and
 * five TextViews, with the root stored as both rootView and rootLayout. bind looks up the nine
 * required children one by one. If any lookup returns null, it throws NullPointerException naming
 * the missing id. IncludedSettingsBinding calls this bind on its second included view, so a
 * missing child there fails that binding's construction as well.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.security.vpn.android.metro.R;

public final class SwitchSettingsBinding implements ViewBindingSupport.Binding {
  public final ConstraintLayout rootView;

  public final TextView textView;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout rootLayout;

  public final Switch switchOne;

  public final Switch switchTwo;

  public final ConstraintLayout thirdLayout;

  public final TextView labelView1;

  public final TextView labelView2;

  public final TextView labelView3;

  public final TextView labelView4;

  public SwitchSettingsBinding(ConstraintLayout rootView, TextView textView,
      ConstraintLayout contentLayout, ConstraintLayout rootLayout,
      Switch switchOne, Switch switchTwo, ConstraintLayout thirdLayout,
      TextView labelView1, TextView labelView2, TextView labelView3,
      TextView labelView4) {
    // Fields are assigned straight from the arguments; bind is what ensures none of them is null.
    this.rootView = rootView;
    this.textView = textView;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.thirdLayout = thirdLayout;
    this.labelView1 = labelView1;
    this.labelView2 = labelView2;
    this.labelView3 = labelView3;
    this.labelView4 = labelView4;
  }

  public static SwitchSettingsBinding bind(View rootView) {
    int id;
    // Each lookup first records its id, so breaking out leaves id on the first view not found.
    // Later lookups are skipped once one fails.
    missingId: {
      id = R.id.d3;
      TextView textView = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.d3);
      if (textView == null) {
        break missingId;
      }

      id = R.id.en;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindingSupport.Views.findView(rootView, R.id.en);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast only after the R.id.d3 and R.id.en lookups. A missing one of those throws
      // NullPointerException before a non-ConstraintLayout root could cause a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.a0m;
      // Each result is cast to the declared type, so a view with the right id but another class
      // fails with ClassCastException rather than a null check.
      Switch switchOne = (Switch) ViewBindingSupport.Views.findView(rootView, R.id.a0m);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.a0n;
      Switch switchTwo = (Switch) ViewBindingSupport.Views.findView(rootView, R.id.a0n);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.a0o;
      ConstraintLayout thirdLayout = (ConstraintLayout) ViewBindingSupport.Views.findView(rootView, R.id.a0o);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.a4g;
      TextView labelView1 = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.a4g);
      if (labelView1 == null) {
        break missingId;
      }

      id = R.id.a4h;
      TextView labelView2 = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.a4h);
      if (labelView2 == null) {
        break missingId;
      }

      id = R.id.a7f;
      TextView labelView3 = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.a7f);
      if (labelView3 == null) {
        break missingId;
      }

      id = R.id.a7y;
      TextView labelView4 = (TextView) ViewBindingSupport.Views.findView(rootView, R.id.a7y);
      if (labelView4 == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, cast twice.
      return new SwitchSettingsBinding((ConstraintLayout) rootView, textView, contentLayout, rootLayout, switchOne,
          switchTwo, thirdLayout, labelView1, labelView2, labelView3, labelView4);
    }
    // getResourceName turns the remaining id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
