/*
 * Binds a layout rooted in a ConstraintLayout by finding thirteen child views by id and holding
 * them, with the root, as final fields. The static bind method is the entry point. It looks up
 * each required view in turn, casts it to its expected type, and builds the binding only when
 * every lookup returns non-null. The first missing view stops the search, and its resource name is
 * reported in a NullPointerException. The constructor only stores references, so it can also be
 * called directly when the views are already at hand.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import xyz.security.vpn.android.metro.R;

public final class IncludedLayoutBinding implements u150a.u2cf_2 {
    /**
     * Same object as rootLayout whenever the instance comes from bind, which passes the root view
     * for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ConstraintLayout rowFour;

    /**
     * Not looked up by id: bind casts the root itself into this slot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;

    /**
     * The parameter order differs from the field declaration order, with headerText before the
     * four rows. Callers must follow this signature rather than the field list; no argument is
     * checked here.
     */
    public IncludedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startIcon,
            @NonNull ImageView endIcon, @NonNull TextView headerText, @NonNull ConstraintLayout rowOne,
            @NonNull ConstraintLayout rowTwo, @NonNull ConstraintLayout rowThree,
            @NonNull ConstraintLayout rowFour, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView logoImage, @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView statusText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.headerText = headerText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    /**
     * A view found under an expected id but of another type fails its cast with
     * ClassCastException. A root that is not a ConstraintLayout fails the same way at the
     * rootLayout step.
     */
    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so on fall-through it still names the view that came back
        // null.
        int id;
        id = R.id.c1;
        ImageView startIcon = (ImageView) u150a.u141d_2.ˏ(rootView, id);
        if (startIcon != null) {
            id = R.id.c2;
            ImageView endIcon = (ImageView) u150a.u141d_2.ˏ(rootView, id);
            if (endIcon != null) {
                id = R.id.d2;
                TextView headerText = (TextView) u150a.u141d_2.ˏ(rootView, id);
                if (headerText != null) {
                    id = R.id.en;
                    ConstraintLayout rowOne = (ConstraintLayout) u150a.u141d_2.ˏ(rootView, id);
                    if (rowOne != null) {
                        id = R.id.ew;
                        ConstraintLayout rowTwo = (ConstraintLayout) u150a.u141d_2.ˏ(rootView, id);
                        if (rowTwo != null) {
                            id = R.id.ex;
                            ConstraintLayout rowThree = (ConstraintLayout) u150a.u141d_2.ˏ(rootView, id);
                            if (rowThree != null) {
                                id = R.id.ey;
                                ConstraintLayout rowFour = (ConstraintLayout) u150a.u141d_2.ˏ(rootView, id);
                                if (rowFour != null) {
                                    // The root is reused rather than searched for, so this step
                                    // has no null check and leaves id unchanged.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    id = R.id.nw;
                                    ImageView logoImage = (ImageView) u150a.u141d_2.ˏ(rootView, id);
                                    if (logoImage != null) {
                                        id = R.id.xf;
                                        RecyclerView recyclerView = (RecyclerView) u150a.u141d_2.ˏ(rootView, id);
                                        if (recyclerView != null) {
                                            id = R.id.a4h;
                                            TextView titleText = (TextView) u150a.u141d_2.ˏ(rootView, id);
                                            if (titleText != null) {
                                                id = R.id.a4i;
                                                TextView subtitleText = (TextView) u150a.u141d_2.ˏ(rootView, id);
                                                if (subtitleText != null) {
                                                    id = R.id.a5a;
                                                    TextView statusText = (TextView) u150a.u141d_2.ˏ(rootView, id);
                                                    if (statusText != null) {
                                                        id = R.id.a7f;
                                                        TextView footerText = (TextView) u150a.u141d_2.ˏ(rootView, id);
                                                        if (footerText != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the root is passed twice, as rootView and
                                                            // rootLayout.
                                                            return new IncludedLayoutBinding((ConstraintLayout) rootView, startIcon,
                                                                    endIcon, headerText, rowOne, rowTwo, rowThree, rowFour, rootLayout,
                                                                    logoImage, recyclerView, titleText, subtitleText, statusText,
                                                                    footerText);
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
        // Any null lookup skips the remaining nested blocks and lands here. For example, if the
        // lookups for R.id.c1 and R.id.c2 succeed but R.id.d2 returns null, id still holds R.id.d2
        // and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though the cause is a layout lacking a
        // view, so callers must catch that type to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
