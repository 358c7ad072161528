/*
 * View-binding holder for a ConstraintLayout that contains two nested ConstraintLayouts and
 * seventeen AppCompatImageViews. The static bind method casts the given root and looks up each
 * child by resource id in a fixed order. Only when all nineteen lookups succeed does it pass the
 * views to the constructor, which stores them in public final fields. The first lookup that
 * returns null ends the chain, and bind throws a NullPointerException naming that id. getRoot
 * returns the root that bind received.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class IconGridBinding implements ViewBinding {
    /**
     * This is the ConstraintLayout passed to bind, and the same object is also stored in
     * containerLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Child ConstraintLayout found under R.id.et, the first lookup in bind.
     */
    @NonNull
    public final ConstraintLayout panelLayout;

    /**
     * iconFirst comes from R.id.l1, and the next fifteen image fields follow bind's lookup order,
     * ending with iconSixteenth from R.id.nr.
     */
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

    @NonNull
    public final AppCompatImageView iconSixth;

    @NonNull
    public final AppCompatImageView iconSeventh;

    @NonNull
    public final AppCompatImageView iconEighth;

    @NonNull
    public final AppCompatImageView iconNinth;

    @NonNull
    public final AppCompatImageView iconTenth;

    @NonNull
    public final AppCompatImageView iconEleventh;

    @NonNull
    public final AppCompatImageView iconTwelfth;

    @NonNull
    public final AppCompatImageView iconThirteenth;

    @NonNull
    public final AppCompatImageView iconFourteenth;

    @NonNull
    public final AppCompatImageView iconFifteenth;

    @NonNull
    public final AppCompatImageView iconSixteenth;

    /**
     * ConstraintLayout found under R.id.ns, looked up between iconSixteenth and iconSeventeenth.
     */
    @NonNull
    public final ConstraintLayout extraLayout;

    /**
     * Found under R.id.o1, the last of the nineteen lookups in bind.
     */
    @NonNull
    public final AppCompatImageView iconSeventeenth;

    /**
     * Stores each view as given, with no null or type checks, because bind performs those checks
     * before it calls this. The parameter order matches the field order, so a caller passes
     * rootView first and containerLayout second, and bind fills both with the same view.
     */
    public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout panelLayout, @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird, @NonNull AppCompatImageView iconFourth, @NonNull AppCompatImageView iconFifth, @NonNull AppCompatImageView iconSixth, @NonNull AppCompatImageView iconSeventh, @NonNull AppCompatImageView iconEighth, @NonNull AppCompatImageView iconNinth, @NonNull AppCompatImageView iconTenth, @NonNull AppCompatImageView iconEleventh, @NonNull AppCompatImageView iconTwelfth, @NonNull AppCompatImageView iconThirteenth, @NonNull AppCompatImageView iconFourteenth, @NonNull AppCompatImageView iconFifteenth, @NonNull AppCompatImageView iconSixteenth, @NonNull ConstraintLayout extraLayout, @NonNull AppCompatImageView iconSeventeenth) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.panelLayout = panelLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.iconTenth = iconTenth;
        this.iconEleventh = iconEleventh;
        this.iconTwelfth = iconTwelfth;
        this.iconThirteenth = iconThirteenth;
        this.iconFourteenth = iconFourteenth;
        this.iconFifteenth = iconFifteenth;
        this.iconSixteenth = iconSixteenth;
        this.extraLayout = extraLayout;
        this.iconSeventeenth = iconSeventeenth;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A rootView that is not a ConstraintLayout fails the cast on the first line with
     * ClassCastException before any lookup, and a found child of the wrong class fails its own
     * cast the same way.
     */
    @NonNull
    public static IconGridBinding bind(@NonNull View rootView) {
        ConstraintLayout constraintLayout0 = (ConstraintLayout) rootView;
        // iconId always holds the id of the most recent lookup, so when the chain stops, the
        // failure path at the end can name the view that was missing.
        int iconId = R.id.et;
        ConstraintLayout caseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, iconId);
        // Each nested check runs the next lookup only if the previous one found a view, so only
        // the first missing view is ever reported.
        if (caseLayout != null) {
            iconId = R.id.l1;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
            if (icon != null) {
                iconId = R.id.m3;
                AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                if (icon2 != null) {
                    iconId = R.id.m4;
                    AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                    if (icon3 != null) {
                        iconId = R.id.m5;
                        AppCompatImageView icon4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                        if (icon4 != null) {
                            iconId = R.id.m6;
                            AppCompatImageView icon5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                            if (icon5 != null) {
                                iconId = R.id.m7;
                                AppCompatImageView icon6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                if (icon6 != null) {
                                    iconId = R.id.m8;
                                    AppCompatImageView icon7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                    if (icon7 != null) {
                                        iconId = R.id.m9;
                                        AppCompatImageView icon8 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                        if (icon8 != null) {
                                            iconId = R.id.m_;
                                            AppCompatImageView icon9 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                            if (icon9 != null) {
                                                iconId = R.id.ma;
                                                AppCompatImageView icon10 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                if (icon10 != null) {
                                                    iconId = R.id.mb;
                                                    AppCompatImageView icon11 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                    if (icon11 != null) {
                                                        iconId = R.id.mc;
                                                        AppCompatImageView icon12 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                        if (icon12 != null) {
                                                            iconId = R.id.md;
                                                            AppCompatImageView icon13 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                            if (icon13 != null) {
                                                                iconId = R.id.mf;
                                                                AppCompatImageView icon14 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                                if (icon14 != null) {
                                                                    iconId = R.id.mq;
                                                                    AppCompatImageView icon15 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                                    if (icon15 != null) {
                                                                        iconId = R.id.nr;
                                                                        AppCompatImageView icon16 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                                        if (icon16 != null) {
                                                                            iconId = R.id.ns;
                                                                            ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, iconId);
                                                                            if (frameLayout != null) {
                                                                                iconId = R.id.o1;
                                                                                AppCompatImageView icon17 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                                                                                if (icon17 != null) {
                                                                                    // The argument order must match the constructor's
                                                                                    // parameters: panelLayout receives the R.id.et
                                                                                    // layout and extraLayout receives the R.id.ns
                                                                                    // layout.
                                                                                    return new IconGridBinding(constraintLayout0, constraintLayout0, caseLayout, icon, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12, icon13, icon14, icon15, icon16, frameLayout, icon17);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if R.id.m5 is absent, the
        // chain stops with iconId set to R.id.m5, and getResourceName turns that id into the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(iconId);
        // Throwing instead of returning null means a caller never receives a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
