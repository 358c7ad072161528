/*
 * Abstract binding base for R.layout.fragment_feedback that holds three parts: an included toolbar
 * binding, the root ConstraintLayout and a ScrollView. Static inflate and bind overloads pass a
 * null component unless one is given, and each one reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout ID. The concrete subclass chosen there calls the
 * constructor, which only stores what it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FeedbackFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FeedbackHeadersBinding includedToolbar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ScrollView scrollView;

    public FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FeedbackHeadersBinding includedToolbar, ConstraintLayout rootLayout, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }

    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The null argument selects inflate(LayoutInflater, Object), which passes no parent and
        // false for attaching.
        return inflate(inflater, null);
    }

    @NonNull
    public static FeedbackFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup view,
        final boolean needAttachParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, view, needAttachParent, null);
    }

    @NonNull
    public static FeedbackFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component to the deprecated bind(View, Object).
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FeedbackFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @SuppressWarnings("NullableProblems") @Nullable final ViewGroup view,
        final boolean needAttachParent,
        @Nullable final Object component) {
        // When needAttachParent is true the inflated view is added to view; with false it is
        // returned unattached.
        return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.fragment_feedback, view, needAttachParent, component);
    }

    @Deprecated
    @NonNull
    public static FeedbackFragmentBinding bind(@NonNull final View view,
        @SuppressWarnings("NullableProblems") @Nullable final Object component) {
        // Resolves the binding for the view, checked against R.layout.fragment_feedback.
        return bind(component, view, R.layout.fragment_feedback);
    }

    @Deprecated
    @NonNull
    public static FeedbackFragmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        return inflate(inflater, null, false, component);
    }
}
