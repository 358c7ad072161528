/*
 * A view binding, not a data binding, for a tip dialog layout. bind looks up three required
 * children by ID and builds the binding, throwing if any of them is missing. inflate inflates the
 * layout and then delegates to bind. The view passed to bind fills both rootLayout and
 * contentLayout, and with no dirty state or rebinding the fields stay fixed after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import xyz.security.vpn.android.metro.R;

/**
 * View binding for {@code R.layout.layout_index_account_complete_tip}.
 */
public final class PersonalDialogTipBinding implements ViewBinding {
    /**
     * The root layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The same view object as contentLayout, since both come from the view passed to bind; getRoot
     * returns this field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The image view.
     */
    @NonNull
    public final ImageView ivPersonalDialogIcon;

    /**
     * The content information.
     */
    @NonNull
    public final TextView tvPersonalDialogTips;

    /**
     * The content title.
     */
    @NonNull
    public final TextView tvPersonalDialogTitle;

    public PersonalDialogTipBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivPersonalDialogIcon,
        @NonNull ConstraintLayout contentLayout, @NonNull TextView tvPersonalDialogTips,
        @NonNull TextView tvPersonalDialogTitle) {
        this.rootLayout = rootLayout;
        this.ivPersonalDialogIcon = ivPersonalDialogIcon;
        this.contentLayout = contentLayout;
        this.tvPersonalDialogTips = tvPersonalDialogTips;
        this.tvPersonalDialogTitle = tvPersonalDialogTitle;
    }

    /**
     * Bind the {@link android.view.View}.
     */
    @NonNull
    public static PersonalDialogTipBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress, so that after a break out of the block the error
        // names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.iv_personal_dialog_icon;
            // findChildViewById searches the view's children, so null here means this ID was not
            // found under the given view.
            ImageView ivPersonalDialogIcon = ViewBindings.findChildViewById(view, id);
            if (ivPersonalDialogIcon == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the given view is not a ConstraintLayout, and
            // it runs before the two remaining lookups.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = R.id.tv_personal_dialog_tips;
            TextView tvPersonalDialogTips = ViewBindings.findChildViewById(view, id);
            if (tvPersonalDialogTips == null) {
                break missingId;
            }
            id = R.id.tv_personal_dialog_title;
            TextView tvPersonalDialogTitle = ViewBindings.findChildViewById(view, id);
            if (tvPersonalDialogTitle == null) {
                break missingId;
            }
            return new PersonalDialogTipBinding((ConstraintLayout) view, ivPersonalDialogIcon,
                contentLayout, tvPersonalDialogTips, tvPersonalDialogTitle);
        }
        // Reached only through a break; getResourceName turns the last ID tried into its full
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressWarnings("deprecation")
    @NonNull
    public static PersonalDialogTipBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("deprecation")
    @NonNull
    public static PersonalDialogTipBinding inflate(
        @NonNull final LayoutInflater inflater,
        @SuppressWarnings("NullableProblems") @Nullable final ViewGroup parent,
        final boolean needAttachParent) {
        // Inflates with attachToRoot false and adds the view manually, so that bind receives the
        // inflated root rather than the parent; when needAttachParent is true, parent must be
        // non-null or addView throws.
        View view = inflater.inflate(R.layout.layout_index_account_complete_tip, parent, false);

        if (needAttachParent) {
            parent.addView(view);
        }
        // Any missing child makes bind throw here, even after the view has already been added to
        // parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
