/*
 * View-binding holder for a screen root that contains three included layouts, each bound with its
 * own view-binding class, plus a ConstraintLayout, a RotationEarthView and a CustomTextView. bind
 * finds each include by id and immediately calls that class's bind on it. A missing view inside an
 * include therefore fails there with that class's own message, before the later ids here are
 * checked. Only when all six lookups succeed is the holder built.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldera.security.vpn.view.sub.anima.RotationEarthView;
import com.beldera.security.vpn.view.welcome.CustomTextView;

import xyz.security.vpn.android.metro.R;

public final class MainContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three nested holders are built from the views under R.id.eh, R.id.ei and R.id.ej, in
     * that order.
     */
    @NonNull
    public final IconGridBinding headerBinding;

    @NonNull
    public final OnlineStatusBinding contentBinding;

    @NonNull
    public final SwitchPanelBinding footerBinding;

    @NonNull
    public final ConstraintLayout earthContainer;

    @NonNull
    public final RotationEarthView earthView;

    @NonNull
    public final CustomTextView statusText;

    public MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull IconGridBinding headerBinding, @NonNull OnlineStatusBinding contentBinding, @NonNull SwitchPanelBinding footerBinding, @NonNull ConstraintLayout earthContainer, @NonNull RotationEarthView earthView, @NonNull CustomTextView statusText) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.earthContainer = earthContainer;
        this.earthView = earthView;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Here rootView is cast to ConstraintLayout only in the final constructor call, so a wrong
     * root type surfaces after all lookups and nested binds have run.
     */
    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        int headerId = R.id.eh;
        View headerBinding = ViewBindings.findChildViewById(rootView, headerId);
        if (headerBinding != null) {
            // Even when a view is found under R.id.eh, IconGridBinding.bind may still throw:
            // NullPointerException for its own missing child, or ClassCastException if the found
            // view is not a ConstraintLayout.
            IconGridBinding headerBinding2 = IconGridBinding.bind(headerBinding);
            headerId = R.id.ei;
            View contentBinding = ViewBindings.findChildViewById(rootView, headerId);
            if (contentBinding != null) {
                OnlineStatusBinding contentBinding2 = OnlineStatusBinding.bind(contentBinding);
                headerId = R.id.ej;
                View footerBinding = ViewBindings.findChildViewById(rootView, headerId);
                if (footerBinding != null) {
                    SwitchPanelBinding footerBinding2 = SwitchPanelBinding.bind(footerBinding);
                    headerId = R.id.eo;
                    ConstraintLayout earthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, headerId);
                    if (earthContainer != null) {
                        headerId = R.id.nm;
                        RotationEarthView earthView = (RotationEarthView) ViewBindings.findChildViewById(rootView, headerId);
                        if (earthView != null) {
                            headerId = R.id.a5g;
                            CustomTextView statusText = (CustomTextView) ViewBindings.findChildViewById(rootView, headerId);
                            if (statusText != null) {
                                return new MainContentBinding((ConstraintLayout) rootView, headerBinding2, contentBinding2, footerBinding2, earthContainer, earthView, statusText);
                            }
                        }
                    }
                }
            }
        }
        // Only this class's own lookups reach here. headerId then holds the id that returned null,
        // for example R.id.nm if the earth view is absent.
        String missingId = rootView.getResources().getResourceName(headerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
