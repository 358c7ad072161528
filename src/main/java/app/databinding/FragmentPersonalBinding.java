/*
 * Gives typed access to the views of the fragment_personal layout. The constructor takes one
 * reference per view, plus the binding component, the root view and an observed-field count, and
 * stores each view in a public final field. Callers get an instance through the static inflate and
 * bind methods. The three short overloads pass a null binding component to the deprecated
 * overloads, which either inflate R.layout.fragment_personal through inflateInternal or wrap an
 * existing view through ViewDataBinding.bind with the same layout id. The class keeps no model and
 * no dirty flags: it only holds views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.DancingNumberView;
import com.beldera.security.vpn.widget.ObservableScrollView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

/**
 * Abstract because it implements none of ViewDataBinding's binding methods, so instances come from
 * the inflate and bind factories rather than from new.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {

    /**
     * Every view field is final and set only in the constructor, so each keeps the view passed in
     * for the life of the binding; the fields are public and callers read them directly.
     */
    public final TextView headerText;
    public final ConstraintLayout accountLayout;
    public final ConstraintLayout vipLayout;
    public final ConstraintLayout settingsLayout;
    public final ConstraintLayout supportLayout;
    public final ConstraintLayout logoutLayout;
    public final ImageView avatarImage;
    public final ImageView editImage;
    public final ImageView arrowImage;
    public final ImageView vipImage;
    public final ImageView shieldImage;
    public final ImageView copyImage;
    public final ImageView shareImage;
    public final ImageView walletImage;
    public final ImageView starImage;
    public final ImageView giftImage;
    public final ConstraintLayout inviteLayout;
    public final ObservableScrollView scrollView;
    public final LinearLayout statsLayout;
    public final ConstraintLayout layoutStatistics;
    public final LinearLayout totalLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout lyBack;
    public final LinearLayout lyBtnSub;
    public final LinearLayout lyOrder;
    public final ImageView badgeImage;
    public final LinearLayout personalLayout;
    public final ConstraintLayout powerCl;
    public final TextView usernameText;
    public final Toolbar toolbar;
    public final ConstraintLayout contentLayout;
    public final TextView balanceText;
    public final TextView pointsText;
    public final TextView levelText;
    public final TextView phoneText;
    public final TextView emailText;
    public final TextView inviteCodeText;
    public final TextView expireText;
    public final TextView statusText;
    public final TextView versionText;
    public final TextView nicknameText;
    public final TextView cityText;
    public final TextView lastLoginText;
    public final TextView dateText;
    public final TextView noticeText;
    public final TextView ruleText;
    public final DancingNumberView todayNumber;
    public final DancingNumberView totalNumber;
    public final TextView unitText;
    public final DancingNumberView monthNumber;
    public final DancingNumberView yearNumber;
    public final TextView tipText;
    public final TextView subtitleText;
    public final TextView descText;

    /**
     * Each view argument is expected to be the fragment_personal view whose type and position
     * match its parameter; nothing is checked, so a null or wrong view passed here only shows up
     * when a caller uses that field.
     */
    public FragmentPersonalBinding(Object bindingComponent, View root, int localFieldCount
        , TextView headerText, ConstraintLayout accountLayout, ConstraintLayout vipLayout
        , ConstraintLayout settingsLayout, ConstraintLayout supportLayout
        , ConstraintLayout logoutLayout, ImageView avatarImage, ImageView editImage
        , ImageView arrowImage, ImageView vipImage, ImageView shieldImage, ImageView copyImage
        , ImageView shareImage, ImageView walletImage, ImageView starImage, ImageView giftImage
        , ConstraintLayout inviteLayout, ObservableScrollView scrollView, LinearLayout statsLayout
        , ConstraintLayout layoutStatistics, LinearLayout totalLayout, RelativeLayout headerLayout
        , LinearLayout lyBack, LinearLayout lyBtnSub, LinearLayout lyOrder
        , ImageView badgeImage, LinearLayout personalLayout, ConstraintLayout powerCl
        , TextView usernameText, Toolbar toolbar, ConstraintLayout contentLayout, TextView balanceText
        , TextView pointsText, TextView levelText, TextView phoneText, TextView emailText
        , TextView inviteCodeText, TextView expireText, TextView statusText, TextView versionText
        , TextView nicknameText, TextView cityText, TextView lastLoginText, TextView dateText
        , TextView noticeText, TextView ruleText, DancingNumberView todayNumber
        , DancingNumberView totalNumber, TextView unitText, DancingNumberView monthNumber
        , DancingNumberView yearNumber, TextView tipText, TextView subtitleText, TextView descText
) {
        // Java requires the superclass call before any field is assigned; localFieldCount sizes
        // the slots the base class keeps for observed objects.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.accountLayout = accountLayout;
        this.vipLayout = vipLayout;
        this.settingsLayout = settingsLayout;
        this.supportLayout = supportLayout;
        this.logoutLayout = logoutLayout;
        this.avatarImage = avatarImage;
        this.editImage = editImage;
        this.arrowImage = arrowImage;
        this.vipImage = vipImage;
        this.shieldImage = shieldImage;
        this.copyImage = copyImage;
        this.shareImage = shareImage;
        this.walletImage = walletImage;
        this.starImage = starImage;
        this.giftImage = giftImage;
        this.inviteLayout = inviteLayout;
        this.scrollView = scrollView;
        this.statsLayout = statsLayout;
        this.layoutStatistics = layoutStatistics;
        this.totalLayout = totalLayout;
        this.headerLayout = headerLayout;
        this.lyBack = lyBack;
        this.lyBtnSub = lyBtnSub;
        this.lyOrder = lyOrder;
        this.badgeImage = badgeImage;
        this.personalLayout = personalLayout;
        this.powerCl = powerCl;
        this.usernameText = usernameText;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.balanceText = balanceText;
        this.pointsText = pointsText;
        this.levelText = levelText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.inviteCodeText = inviteCodeText;
        this.expireText = expireText;
        this.statusText = statusText;
        this.versionText = versionText;
        this.nicknameText = nicknameText;
        this.cityText = cityText;
        this.lastLoginText = lastLoginText;
        this.dateText = dateText;
        this.noticeText = noticeText;
        this.ruleText = ruleText;
        this.todayNumber = todayNumber;
        this.totalNumber = totalNumber;
        this.unitText = unitText;
        this.monthNumber = monthNumber;
        this.yearNumber = yearNumber;
        this.tipText = tipText;
        this.subtitleText = subtitleText;
        this.descText = descText;
    }

    /**
     * Reads the default component from DataBindingUtil without keeping it and forwards null as the
     * binding component; root and attachToRoot pass through unchanged, so with attachToRoot true
     * the inflated tree is added to root.
     */
    public static FragmentPersonalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent and without attaching, by routing to the two-argument deprecated
     * overload with a null component; the caller must place getRoot() in a hierarchy itself.
     */
    public static FragmentPersonalBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * For a view already inflated from fragment_personal: hands it to the deprecated bind overload
     * with a null component instead of inflating again.
     */
    public static FragmentPersonalBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Does the inflation of R.layout.fragment_personal that the other inflate overloads lead to;
     * the explicit type argument on inflateInternal fixes the return type, so no cast is needed
     * here.
     */
    @Deprecated
    public static FragmentPersonalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, bindingComponent);
    }
    /**
     * Behaves like the four-argument overload with a null parent and attachToRoot false, so the
     * new root is not attached anywhere.
     */
    @Deprecated
    public static FragmentPersonalBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentPersonalBinding bind(View view, Object bindingComponent) {
        // Delegates to the base class's static bind with this layout's id; the cast is required
        // because that method is declared to return ViewDataBinding.
        return (FragmentPersonalBinding)bind(bindingComponent, view, R.layout.fragment_personal);
    }
}
