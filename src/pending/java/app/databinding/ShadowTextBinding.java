/*
 * Binds eleven required views under a ConstraintLayout root into final fields: eight TextViews and
 * three ShadowInnerViews. bind looks each one up by id in a fixed order and stops at the first
 * null. The code after the labeled block turns the stored id into a resource name and throws. When
 * every lookup succeeds, the root is cast and passed with the eleven views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.security.vpn.widget.ShadowInnerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import xyz.security.vpn.android.metro.R;

public final class ShadowTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView first;

  public final TextView second;

  public final ShadowInnerView shadowButtom;

  public final ShadowInnerView shadowLeft;

  public final ShadowInnerView shadowRight;

  public final TextView textLeftLeft;

  public final TextView textLeftRight;

  public final TextView textRightLeft;

  public final TextView textRightLeftRight;

  public final TextView textRightRight;

  public final TextView textbuttom;

  /**
   * Arguments are stored as given, without null checks, so callers other than bind must supply
   * every view themselves.
   */
  public ShadowTextBinding(ConstraintLayout rootView, TextView first,
      TextView second, ShadowInnerView shadowButtom,
      ShadowInnerView shadowLeft, ShadowInnerView shadowRight,
      TextView textLeftLeft, TextView textLeftRight,
      TextView textRightLeft, TextView textRightLeftRight,
      TextView textRightRight, TextView textbuttom) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.shadowButtom = shadowButtom;
    this.shadowLeft = shadowLeft;
    this.shadowRight = shadowRight;
    this.textLeftLeft = textLeftLeft;
    this.textLeftRight = textLeftRight;
    this.textRightLeft = textRightLeft;
    this.textRightLeftRight = textRightLeftRight;
    this.textRightRight = textRightRight;
    this.textbuttom = textbuttom;
  }

  /**
   * Lookup order decides which id is reported when several are missing: if both R.id.hi and
   * R.id.a72 are absent, the message names hi, because its check runs first.
   */
  public static ShadowTextBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.hi;
      TextView first = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.hj;
      TextView second = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The cast assumes the found view is a ShadowInnerView; a view of another type under this id
      // throws ClassCastException instead of the missing-view error.
      id = R.id.a0i;
      ShadowInnerView shadowButtom = (ShadowInnerView) ViewBindings.findChildViewById(rootView, id);
      if (shadowButtom == null) {
        break missingId;
      }

      id = R.id.a0j;
      ShadowInnerView shadowLeft = (ShadowInnerView) ViewBindings.findChildViewById(rootView, id);
      if (shadowLeft == null) {
        break missingId;
      }

      id = R.id.a0k;
      ShadowInnerView shadowRight = (ShadowInnerView) ViewBindings.findChildViewById(rootView, id);
      if (shadowRight == null) {
        break missingId;
      }

      // R.id.a35, a36 and a37 are also looked up by TextListBinding2, as tvCount, tvIp and
      // tvLeftAction.
      id = R.id.a35;
      TextView textLeftLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLeftLeft == null) {
        break missingId;
      }

      id = R.id.a36;
      TextView textLeftRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLeftRight == null) {
        break missingId;
      }

      id = R.id.a37;
      TextView textRightLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRightLeft == null) {
        break missingId;
      }

      id = R.id.a5e;
      TextView textRightLeftRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRightLeftRight == null) {
        break missingId;
      }

      id = R.id.a5n;
      TextView textRightRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRightRight == null) {
        break missingId;
      }

      id = R.id.a72;
      TextView textbuttom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textbuttom == null) {
        break missingId;
      }

      // The root itself is never looked up; its cast to ConstraintLayout happens only here, after
      // every child was found.
      return new ShadowTextBinding((ConstraintLayout) rootView, first, second, shadowButtom,
          shadowLeft, shadowRight, textLeftLeft, textLeftRight, textRightLeft, textRightLeftRight,
          textRightRight, textbuttom);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
