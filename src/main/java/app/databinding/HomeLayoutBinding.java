/*
 * Abstract ViewDataBinding base that exposes seventeen views of one screen layout as public final
 * fields, set once by the constructor. It holds no binding logic, so a subclass must supply the
 * views and implement the ViewDataBinding methods. The views include a Banner with a
 * WelRectangleIndicator, an ObservableScrollView, a RecyclerView, a Toolbar and several
 * LinearLayout and TextView containers.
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

public abstract class HomeLayoutBinding extends ViewDataBinding {

    public final Banner bannerView;

    public final WelRectangleIndicator pageIndicator;

    public final LinearLayout headerLayout;

    public final LinearLayout listHeaderLayout;

    public final LinearLayout bottomLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout actionLayout;

    public final ImageView logoImage;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final ConstraintLayout contentRootLayout;

    public final TextView emptyText;

    public final TextView footerText;

    public final ObservableScrollView scrollView;

    /**
     * The parameters come in a different order from the field declarations, starting with
     * titleText, headerLayout and contentLayout. Callers must follow this parameter order: several
     * arguments share a type (six LinearLayouts, three TextViews, two ConstraintLayouts), so a
     * swapped pair still compiles but wires the wrong view to a field.
     */
    public HomeLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout headerLayout, LinearLayout contentLayout, Banner bannerView, WelRectangleIndicator pageIndicator, ImageView logoImage, ConstraintLayout rootLayout, LinearLayout footerLayout, ObservableScrollView scrollView, LinearLayout actionLayout, LinearLayout listHeaderLayout, LinearLayout bottomLayout, RecyclerView recyclerView, Toolbar toolbar, ConstraintLayout contentRootLayout, TextView emptyText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.bannerView = bannerView;
        this.pageIndicator = pageIndicator;
        this.logoImage = logoImage;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.actionLayout = actionLayout;
        this.listHeaderLayout = listHeaderLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.contentRootLayout = contentRootLayout;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }
}
