/*
 * Wraps a ConstraintLayout root and six children in final fields for direct access. bind first
 * treats the root itself as cl, then looks up the action list and five TextViews in order. It
 * stops at the first null, and the exception names that view's id. The constructor receives the
 * root twice, once as rootView and once as cl.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import xyz.security.vpn.android.metro.R;

public final class TextListBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout cl;

  public final LinearLayoutCompat listAction;

  public final TextView tvTitle;

  public final TextView tvCount;

  public final TextView tvIp;

  public final TextView tvLeftAction;

  public final TextView tvRightAction;

  public TextListBinding2(ConstraintLayout rootView, ConstraintLayout cl,
      LinearLayoutCompat listAction, TextView tvTitle, TextView tvCount,
      TextView tvIp, TextView tvLeftAction, TextView tvRightAction) {
    this.rootView = rootView;
    this.cl = cl;
    this.listAction = listAction;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.tvIp = tvIp;
    this.tvLeftAction = tvLeftAction;
    this.tvRightAction = tvRightAction;
  }

  public static TextListBinding2 bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root of another type fails with
      // ClassCastException at once, before any missing child could be reported.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.g2;
      LinearLayoutCompat listAction = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (listAction == null) {
        break missingId;
      }

      // This id comes from the com.youth.banner library's R class, not the app's, so the title
      // view must carry that library's id to be found.
      id = com.youth.banner.R.id.title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.a35;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.a36;
      TextView tvIp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.a37;
      TextView tvLeftAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAction == null) {
        break missingId;
      }

      id = R.id.a6h;
      TextView tvRightAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      // rootView and cl are the same object, cast twice.
      return new TextListBinding2((ConstraintLayout) rootView, cl, listAction, tvTitle, tvCount,
          tvIp, tvLeftAction, tvRightAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
