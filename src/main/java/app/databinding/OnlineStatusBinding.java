/*
 * View-binding holder for a ConstraintLayout holding three AppCompatImageViews, an OnlineView and
 * two TextViews. bind casts the root, looks up the six children by id in a fixed order, and builds
 * the holder only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first missing id. The root is stored both as rootView and as containerLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldera.security.vpn.view.welcome.OnlineView;

import xyz.security.vpn.android.metro.R;

public final class OnlineStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    /**
     * Found under R.id.n7, between the second and third image lookups.
     */
    @NonNull
    public final OnlineView onlineView;

    @NonNull
    public final AppCompatImageView iconThird;

    /**
     * titleView and subtitleView come from R.id.a4n and R.id.a4o, the last two lookups.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public OnlineStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond, @NonNull OnlineView onlineView, @NonNull AppCompatImageView iconThird, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.onlineView = onlineView;
        this.iconThird = iconThird;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Casting the root throws ClassCastException before any lookup if rootView is not a
     * ConstraintLayout, and each found child is cast to its field's class the same way.
     */
    @NonNull
    public static OnlineStatusBinding bind(@NonNull View rootView) {
        ConstraintLayout constraintLayout0 = (ConstraintLayout) rootView;
        // iconId is overwritten before every lookup so that, when one returns null, the message
        // below reports that view. For example, a missing R.id.n7 leaves iconId at R.id.n7, and
        // the exception names the OnlineView id.
        int iconId = R.id.lb;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
        if (icon != null) {
            iconId = R.id.mj;
            AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
            if (icon2 != null) {
                iconId = R.id.n7;
                OnlineView onlineView = (OnlineView) ViewBindings.findChildViewById(rootView, iconId);
                if (onlineView != null) {
                    iconId = R.id.n8;
                    AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconId);
                    if (icon3 != null) {
                        iconId = R.id.a4n;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, iconId);
                        if (titleView != null) {
                            iconId = R.id.a4o;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, iconId);
                            if (subtitleView != null) {
                                return new OnlineStatusBinding(constraintLayout0, constraintLayout0, icon, icon2, onlineView, icon3, titleView, subtitleView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName expands the saved id into its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(iconId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
