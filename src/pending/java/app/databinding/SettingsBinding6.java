/*
 * Abstract data-binding holder for a settings screen. It holds an ObservableScrollView, header,
 * profile, server and bottom ConstraintLayouts, several LinearLayout sections, an auto-connect
 * Switch, a server RecyclerView, a toolbar, avatar and arrow images, dividers and caption,
 * summary, version and title texts. It also holds an included layout as its own
 * MainContentBinding. SettingsItemBinding2 builds this from a 22-slot view map. The constructor
 * stores every argument in a public final field, giving callers typed, direct access to each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.ObservableScrollView;

/**
 * Has no variables or dirty state of its own. The subclass decides what executeBindings does.
 */
public abstract class SettingsBinding6 extends ViewDataBinding {

    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout firstSection;
    @NonNull
    public final LinearLayout secondSection;
    @NonNull
    public final ConstraintLayout profileLayout;
    @NonNull
    public final ConstraintLayout serverLayout;
    @NonNull
    public final Switch autoConnectSwitch;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ObservableScrollView scrollView;
    @NonNull
    public final LinearLayout thirdSection;
    @NonNull
    public final LinearLayout fourthSection;
    @NonNull
    public final MainContentBinding toolbarBinding;
    @NonNull
    public final LinearLayout contentSection;
    @NonNull
    public final RecyclerView serverList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView versionText;

    /**
     * Takes 22 views after the three ViewDataBinding arguments, stored one-to-one by name. Several
     * arguments share a type (LinearLayout, ConstraintLayout, TextView, View), so the order is the
     * only thing tying each slot to its field.
     */
    public SettingsBinding6(Object _bindingComponent, View _root, int _localFieldCount,
                               View dividerTop, TextView titleText, LinearLayout firstSection,
                               LinearLayout secondSection, ConstraintLayout profileLayout,
                               ConstraintLayout serverLayout, Switch autoConnectSwitch,
                               View dividerBottom, ImageView avatarImage, AppCompatImageView arrowIcon,
                               ConstraintLayout headerLayout, ObservableScrollView scrollView,
                               LinearLayout thirdSection, LinearLayout fourthSection,
                               MainContentBinding toolbarBinding, LinearLayout contentSection,
                               RecyclerView serverList, Toolbar toolbar, ConstraintLayout bottomLayout,
                               TextView captionText, TextView summaryText, TextView versionText) {
        // ViewDataBinding must be set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTop = dividerTop;
        this.titleText = titleText;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.profileLayout = profileLayout;
        this.serverLayout = serverLayout;
        this.autoConnectSwitch = autoConnectSwitch;
        this.dividerBottom = dividerBottom;
        this.avatarImage = avatarImage;
        this.arrowIcon = arrowIcon;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.toolbarBinding = toolbarBinding;
        this.contentSection = contentSection;
        this.serverList = serverList;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.captionText = captionText;
        this.summaryText = summaryText;
        this.versionText = versionText;
    }

}
