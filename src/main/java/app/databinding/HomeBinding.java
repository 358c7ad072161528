/*
 * Abstract binding base for a home screen that pairs standard views with a Banner, its
 * WelRectangleIndicator, an ObservableScrollView, a RecyclerView and a Toolbar. A subclass
 * constructor passes all seventeen views in one call, and each is stored in a final field, so
 * callers reach them directly without a lookup and no field can later point to another view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.ObservableScrollView;
import com.beldera.security.vpn.widget.banner.WelRectangleIndicator;
import com.youth.banner.Banner;

public abstract class HomeBinding extends ViewDataBinding {

  public final TextView titleText;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  /**
   * Carousel view from com.youth.banner; its indicator widget is held separately in pageIndicator.
   */
  public final Banner banner;

  public final WelRectangleIndicator pageIndicator;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final LinearLayout contentLayout;

  public final ObservableScrollView scrollView;

  public final LinearLayout buttonRow;

  public final LinearLayout listContainer;

  public final LinearLayout bottomBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final ConstraintLayout bannerLayout;

  public final TextView subtitleText;

  public final TextView footerText;

  /**
   * Arguments are positional and several share a type (six LinearLayouts, three TextViews, two
   * ConstraintLayouts), so the compiler cannot catch two swapped values of one type; the subclass
   * must pass them in exactly this order.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleText, LinearLayout headerLayout, LinearLayout footerLayout
      , Banner banner, WelRectangleIndicator pageIndicator, ImageView imageView
      , ConstraintLayout rootLayout, LinearLayout contentLayout, ObservableScrollView scrollView
      , LinearLayout buttonRow, LinearLayout listContainer, LinearLayout bottomBar
      , RecyclerView recyclerView, Toolbar toolbar, ConstraintLayout bannerLayout
      , TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.banner = banner;
    this.pageIndicator = pageIndicator;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.buttonRow = buttonRow;
    this.listContainer = listContainer;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.bannerLayout = bannerLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
