/*
 * Holds references to every view of a home screen layout, among them a toolbar, a CurvedLayout, a
 * CircularProgressBar, a RecyclerView, icons, text and several container layouts. Three fields are
 * not views but the binding objects of included layouts (IncludedHeaderBinding, TextbarBinding2
 * and TextPairBinding), so their views are reached one level down. A concrete subclass looks
 * everything up and passes it to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;
import com.beldera.security.vpn.widget.curved.CurvedLayout;

public abstract class HomeBinding2 extends ViewDataBinding {
  public final Toolbar toolbar;

  public final RelativeLayout footerPanel;

  /**
   * Binding object for an included layout; its views are reached through this object, not through
   * fields here.
   */
  public final IncludedHeaderBinding topPanel;

  public final LinearLayout rightPanel;

  public final CurvedLayout curvedLayout;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView captionText;

  public final ImageView backButton;

  /**
   * Binding object for a second included layout, of type TextbarBinding2.
   */
  public final TextbarBinding2 bottomPanel;

  public final RelativeLayout cardView;

  public final LinearLayout bottomBar;

  /**
   * Binding object for a third included layout, of type TextPairBinding.
   */
  public final TextPairBinding statusPanel;

  public final ImageView logoImage;

  public final RelativeLayout sidePanel;

  public final TextView valueText;

  /**
   * This ConstraintLayout is passed in with the other views and kept apart from the root given to
   * ViewDataBinding.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout actionsLayout;

  public final TextView subtitleText;

  public final CircularProgressBar progressRing;

  public final ImageView searchButton;

  public final RelativeLayout actionsPanel;

  public final ImageView menuButton;

  public final RecyclerView recyclerList;

  public final ImageView avatarImage;

  public final TextView footerText;

  public final ConstraintLayout headerLayout;

  public final LinearLayout leftPanel;

  public final ImageView moreButton;

  /**
   * All 29 views follow the three ViewDataBinding arguments by position, in an order unrelated to
   * the field order. Many share a type (six ImageViews, five TextViews, four RelativeLayouts), so
   * swapping two of the same type compiles and quietly binds the wrong view. The local field count
   * goes straight to ViewDataBinding, which uses it for the number of observed fields.
   */
  public HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CurvedLayout curvedLayout, CircularProgressBar progressRing, ImageView backButton,
      ImageView searchButton, ImageView menuButton, ImageView moreButton, LinearLayout leftPanel,
      LinearLayout rightPanel, ImageView logoImage, ImageView avatarImage,
      ConstraintLayout headerLayout, LinearLayout bottomBar, RelativeLayout cardView,
      ConstraintLayout contentLayout, IncludedHeaderBinding topPanel, RelativeLayout sidePanel,
      RelativeLayout footerPanel, TextbarBinding2 bottomPanel, TextPairBinding statusPanel,
      LinearLayout actionsLayout, RelativeLayout actionsPanel, RecyclerView recyclerList,
      Toolbar toolbar, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
      TextView captionText, TextView valueText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curvedLayout = curvedLayout;
    this.progressRing = progressRing;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.menuButton = menuButton;
    this.moreButton = moreButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.logoImage = logoImage;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.bottomBar = bottomBar;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.topPanel = topPanel;
    this.sidePanel = sidePanel;
    this.footerPanel = footerPanel;
    this.bottomPanel = bottomPanel;
    this.statusPanel = statusPanel;
    this.actionsLayout = actionsLayout;
    this.actionsPanel = actionsPanel;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
