/*
 * View-binding holder for a ConstraintLayout with six AppCompatImageViews and one nested
 * ConstraintLayout. bind casts the root, looks up the seven children by id in a fixed order, and
 * builds the holder only when every lookup succeeds. The first null ends the chain with a
 * NullPointerException naming that id. The constructor just stores the views, keeping the root
 * both as rootView and as containerLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class SwitchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final AppCompatImageView iconFifth;

    /**
     * Nested layout found under R.id.nt, looked up after the fifth image view and before
     * iconSixth.
     */
    @NonNull
    public final ConstraintLayout switchLayout;

    @NonNull
    public final AppCompatImageView iconSixth;

    public SwitchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird, @NonNull AppCompatImageView iconFourth, @NonNull AppCompatImageView iconFifth, @NonNull ConstraintLayout switchLayout, @NonNull AppCompatImageView iconSixth) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.switchLayout = switchLayout;
        this.iconSixth = iconSixth;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The cast on the first line throws ClassCastException if rootView is not a ConstraintLayout,
     * before any child is searched.
     */
    @NonNull
    public static SwitchPanelBinding bind(@NonNull View rootView) {
        ConstraintLayout constraintLayout0 = (ConstraintLayout) rootView;
        // R.id.lb, R.id.mj and R.id.n8 are also looked up by OnlineStatusBinding.bind, but here
        // they fill iconFirst, iconFourth and iconFifth.
        int iconId = R.id.lb;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
        if (icon != null) {
            iconId = R.id.le;
            AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
            if (icon2 != null) {
                iconId = R.id.lo;
                AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                if (icon3 != null) {
                    iconId = R.id.mj;
                    AppCompatImageView icon4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                    if (icon4 != null) {
                        iconId = R.id.n8;
                        AppCompatImageView icon5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                        if (icon5 != null) {
                            iconId = R.id.nt;
                            ConstraintLayout caseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, iconId);
                            if (caseLayout != null) {
                                // iconId is set before each lookup, so if R.id.o7 is absent, the
                                // message names R.id.o7 even though all six earlier views were
                                // found.
                                iconId = R.id.o7;
                                AppCompatImageView icon6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                if (icon6 != null) {
                                    return new SwitchPanelBinding(constraintLayout0, constraintLayout0, icon, icon2, icon3, icon4, icon5, caseLayout, icon6);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the saved id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(iconId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
