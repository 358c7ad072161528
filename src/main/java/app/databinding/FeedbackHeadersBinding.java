/*
 * Looks up the eight named children of the fragment_feedback_headers layout and keeps them, with
 * the root ConstraintLayout, in final fields. inflate builds the view tree and passes its root to
 * bind. bind also works on a tree that already exists, such as the body view that the feedback
 * data bindings pass in. All lookup happens once, in bind, and the constructor only stores what
 * bind found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

/**
 * Unlike the ViewDataBinding classes in this package, this class has no dirty flags or variables.
 * It only holds view references.
 */
public final class FeedbackHeadersBinding implements ViewBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.EditText etFeedbackEmail;
    @NonNull
    public final android.widget.EditText evFeedbackSuggestion;
    @NonNull
    public final android.widget.ImageView ivFeedbackBg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPics;
    @NonNull
    public final android.widget.TextView tvFeedbackEmailError;
    @NonNull
    public final android.widget.TextView tvFeedbackSuggestionLeftCount;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Returns the ConstraintLayout passed to the constructor, which bind takes from the view it
     * was given.
     */
    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }


    public FeedbackHeadersBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.EditText etFeedbackEmail,
            @NonNull android.widget.EditText evFeedbackSuggestion,
            @NonNull android.widget.ImageView ivFeedbackBg,
            @NonNull androidx.recyclerview.widget.RecyclerView rvPics,
            @NonNull android.widget.TextView tvFeedbackEmailError,
            @NonNull android.widget.TextView tvFeedbackSuggestionLeftCount,
            @NonNull android.widget.TextView tvSubmit,
            @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.etFeedbackEmail = etFeedbackEmail;
        this.evFeedbackSuggestion = evFeedbackSuggestion;
        this.ivFeedbackBg = ivFeedbackBg;
        this.rvPics = rvPics;
        this.tvFeedbackEmailError = tvFeedbackEmailError;
        this.tvFeedbackSuggestionLeftCount = tvFeedbackSuggestionLeftCount;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FeedbackHeadersBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree, and the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackHeadersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand afterwards. When
        // asked to attach, LayoutInflater returns the parent rather than the new view, and bind
        // needs the new root. Layout params still come from parent whenever it is non-null.
        View root = inflater.inflate(R.layout.fragment_feedback_headers, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackHeadersBinding bind(@NonNull View rootView) {
        // id always holds the resource id currently being looked up, so when the block is left
        // early it names the first view that was missing.
        int id;
        // Each lookup breaks out of this labeled block on null. The binding is only built if the
        // end of the block is reached, so a partial binding is never returned.
        missingId: {
            id = R.id.et_feedback_email;
            // findChildViewById searches among the children of rootView.
            android.widget.EditText etFeedbackEmail = ViewBindings.findChildViewById(rootView, R.id.et_feedback_email);
            if (etFeedbackEmail == null) {
                break missingId;
            }

            id = R.id.ev_feedback_suggestion;
            android.widget.EditText evFeedbackSuggestion = ViewBindings.findChildViewById(rootView, R.id.ev_feedback_suggestion);
            if (evFeedbackSuggestion == null) {
                break missingId;
            }

            id = R.id.iv_feedback_bg;
            android.widget.ImageView ivFeedbackBg = ViewBindings.findChildViewById(rootView, R.id.iv_feedback_bg);
            if (ivFeedbackBg == null) {
                break missingId;
            }

            id = R.id.rv_pics;
            androidx.recyclerview.widget.RecyclerView rvPics = ViewBindings.findChildViewById(rootView, R.id.rv_pics);
            if (rvPics == null) {
                break missingId;
            }

            id = R.id.tv_feedback_email_error;
            android.widget.TextView tvFeedbackEmailError = ViewBindings.findChildViewById(rootView, R.id.tv_feedback_email_error);
            if (tvFeedbackEmailError == null) {
                break missingId;
            }

            id = R.id.tv_feedback_suggestion_left_count;
            android.widget.TextView tvFeedbackSuggestionLeftCount = ViewBindings.findChildViewById(rootView, R.id.tv_feedback_suggestion_left_count);
            if (tvFeedbackSuggestionLeftCount == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new FeedbackHeadersBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, etFeedbackEmail,
                    evFeedbackSuggestion, ivFeedbackBg, rvPics, tvFeedbackEmailError,
                    tvFeedbackSuggestionLeftCount, tvSubmit, tvTitle);
        }
        // Example: if et_feedback_email exists but ev_feedback_suggestion does not, id holds the
        // id of ev_feedback_suggestion here. The message then gives its full resource name in
        // package:id/ev_feedback_suggestion form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
