/*
 * Holds the views of a scrolling detail screen: layouts, images, an ObservableScrollView, eight
 * TextViews and a nested ShadowTextBinding for an included layout. A subclass resolves each one
 * from the view tree and passes the nineteen values in the declared order. The constructor stores
 * them in final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ScrollDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Unlike the other fields, this is a binding rather than a view, and its own fields give
     * access to the included layout's views. ScrollDetailBindingImpl passes null here when slot 2
     * is empty.
     */
    @NonNull
    public final app.databinding.ShadowTextBinding loadingView;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    /**
     * It is kept with its concrete type, so callers need no cast to use ObservableScrollView
     * members.
     */
    @NonNull
    public final com.beldera.security.vpn.widget.ObservableScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout listLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * Eight TextView parameters come last in a row. Only their positions tie each one to its
     * field, so a subclass must keep this exact order.
     */
    public ScrollDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dividerView
        , android.widget.LinearLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , app.databinding.ShadowTextBinding loadingView
        , android.widget.LinearLayout footerLayout
        , android.widget.ImageView logoImage
        , androidx.appcompat.widget.AppCompatImageView leftIcon
        , androidx.appcompat.widget.AppCompatImageView rightIcon
        , androidx.constraintlayout.widget.ConstraintLayout bodyLayout
        , com.beldera.security.vpn.widget.ObservableScrollView scrollView
        , android.widget.LinearLayout listLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView detailText
        , android.widget.TextView noteText
        , android.widget.TextView actionText
        , android.widget.TextView footerText
        ) {
        // The superclass constructor runs first; each field is then assigned once and stays fixed
        // for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.footerLayout = footerLayout;
        this.logoImage = logoImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bodyLayout = bodyLayout;
        this.scrollView = scrollView;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.footerText = footerText;
    }
}
