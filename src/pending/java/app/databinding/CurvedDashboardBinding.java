/*
 * Declares final, typed references for a dashboard layout built around a CurvedLayout and a
 * CircularProgressBar. Besides plain views, it holds seven nested bindings for included layouts.
 * The single constructor stores every argument once after the base ViewDataBinding is built.
 * CurvedDashboardContentBinding is the subclass that locates the views and calls it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;
import com.beldera.security.vpn.widget.curved.CurvedLayout;

public abstract class CurvedDashboardBinding extends ViewDataBinding {
  @NonNull
  public final CurvedLayout curvedLayout;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Field names do not follow the tree's structure. In CurvedDashboardContentBinding, rootLayout
   * receives bindings[17], whereas innerLayout receives bindings[0], the root of the inflated
   * tree.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout actionPanel;

  /**
   * Included layouts are held as their own binding objects, so their inner views are reached
   * through those objects' fields rather than through fields here.
   */
  @NonNull
  public final ConstraintItemBinding headerItem;

  @NonNull
  public final TextListBinding2 footerItem;

  @NonNull
  public final ThreeImageBinding statusItem;

  @NonNull
  public final IncludedHeaderBinding cardItem;

  @NonNull
  public final ElevationItemBinding rowItem;

  /**
   * actionItem and detailItem share the TextPairBinding type; the subclass tells them apart only
   * by which slot it binds to each.
   */
  @NonNull
  public final TextPairBinding actionItem;

  @NonNull
  public final TextPairBinding detailItem;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * CurvedDashboardContentBinding sets this from bindings[10] and also keeps a separate
   * footerLayout2 field of its own.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are positional, with several same-type runs: three ImageView in a row, two
   * TextPairBinding and two trailing TextView. An order slip in any of these compiles and assigns
   * views to the wrong names.
   */
  public CurvedDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CurvedLayout curvedLayout, CircularProgressBar progressBar, ConstraintLayout rootLayout,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, ImageView topImage,
      ImageView bottomImage, ImageView centerImage, LinearLayout topPanel,
      LinearLayout bottomPanel, ImageView badgeImage, ConstraintLayout innerLayout,
      LinearLayout actionPanel, ConstraintItemBinding headerItem, TextListBinding2 footerItem,
      ThreeImageBinding statusItem, IncludedHeaderBinding cardItem, ElevationItemBinding rowItem,
      TextPairBinding actionItem, TextPairBinding detailItem, ConstraintLayout contentLayout,
      RelativeLayout relativeLayout, RecyclerView recyclerView, Toolbar toolbar,
      ConstraintLayout footerLayout, TextView titleText, TextView subtitleText) {
    // Java requires the base constructor to run first; it receives the component, root and local
    // field count before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.curvedLayout = curvedLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.centerImage = centerImage;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.badgeImage = badgeImage;
    this.innerLayout = innerLayout;
    this.actionPanel = actionPanel;
    this.headerItem = headerItem;
    this.footerItem = footerItem;
    this.statusItem = statusItem;
    this.cardItem = cardItem;
    this.rowItem = rowItem;
    this.actionItem = actionItem;
    this.detailItem = detailItem;
    this.contentLayout = contentLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
