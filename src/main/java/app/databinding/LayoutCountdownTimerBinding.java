/*
 * Plain view binding for layout_countdown_timer, without data-binding state. bind looks up each
 * required child by id and throws as soon as one is absent, and inflate builds the view and hands
 * it to bind. The root ConstraintLayout is stored twice, as rootView and as containerLayout, and
 * getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutCountdownTimerBinding implements ViewBinding
{
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public final androidx.appcompat.widget.LinearLayoutCompat contentView;

    public final android.widget.TextView titleText;

    public final android.widget.TextView tv1;

    public final android.widget.TextView tv2;

    public final android.widget.TextView tv3;

    public final android.widget.TextView tvPrice;

    public LayoutCountdownTimerBinding(androidx.constraintlayout.widget.ConstraintLayout rootView
            , androidx.constraintlayout.widget.ConstraintLayout containerLayout, androidx.appcompat.widget.LinearLayoutCompat contentView, android.widget.TextView titleText, android.widget.TextView tv1, android.widget.TextView tv2, android.widget.TextView tv3, android.widget.TextView tvPrice
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.contentView = contentView;
        this.titleText = titleText;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvPrice = tvPrice;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutCountdownTimerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false and adds the view itself afterward. root
        // therefore supplies layout params, and when attachToRoot is true it must be non-null or
        // addView throws.
        View view = inflater.inflate(xyz.security.vpn.android.metro.R.layout.layout_countdown_timer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static LayoutCountdownTimerBinding inflate(LayoutInflater inflater) {
        // No parent: the view comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * Each lookup stores its id in id before the null check, so a break reports exactly the first
     * missing view. For example, if tv2 is absent, id holds R.id.tv2 at the break and the
     * exception names that resource.
     */
    public static LayoutCountdownTimerBinding bind(View rootView) {
        int id;
        missingId: {
            // The root itself is cast rather than looked up, so a root of another type throws
            // ClassCastException before any lookup runs.
            androidx.constraintlayout.widget.ConstraintLayout containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            id = xyz.security.vpn.android.metro.R.id.content;
            // findChildViewById searches the children of rootView and returns null when no view
            // has the id.
            androidx.appcompat.widget.LinearLayoutCompat contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = com.youth.banner.R.id.title;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = xyz.security.vpn.android.metro.R.id.tv1;
            android.widget.TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }
            id = xyz.security.vpn.android.metro.R.id.tv2;
            android.widget.TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }
            id = xyz.security.vpn.android.metro.R.id.tv3;
            android.widget.TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }
            id = xyz.security.vpn.android.metro.R.id.tv_price;
            android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed.
            return new LayoutCountdownTimerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, containerLayout, contentView, titleText, tv1, tv2, tv3, tvPrice);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
