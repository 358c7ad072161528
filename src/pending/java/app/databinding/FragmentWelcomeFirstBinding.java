package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import u1d59.u2bc_2;

import xyz.security.vpn.android.metro.R;

/**
 * Abstract binding for R.layout.fragment_welcome_first, which holds 13 views.
 */
public abstract class FragmentWelcomeFirstBinding extends ViewDataBinding {


    public final com.beldera.security.vpn.view.welcome.BranchView branchView;

    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon1;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon2;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon3;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon4;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon5;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon6;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon7;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon8;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView titleText;

    /**
     * The parameter order differs from the field order. titleText comes second and bottomLayout
     * last, so subclasses must pass views in this exact order or the wrong views land in fields of
     * the same type.
     */
    public FragmentWelcomeFirstBinding(Object bindingComponent, View root, int localFieldCount
            , com.beldera.security.vpn.view.welcome.BranchView branchView, android.widget.TextView titleText, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatImageView ivIcon1, androidx.appcompat.widget.AppCompatImageView ivIcon2, androidx.appcompat.widget.AppCompatImageView ivIcon3, androidx.appcompat.widget.AppCompatImageView ivIcon4, androidx.appcompat.widget.AppCompatImageView ivIcon5, androidx.appcompat.widget.AppCompatImageView ivIcon6, androidx.appcompat.widget.AppCompatImageView ivIcon7, androidx.appcompat.widget.AppCompatImageView ivIcon8, android.widget.TextView subtitleText, androidx.constraintlayout.widget.ConstraintLayout bottomLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.branchView = branchView;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        // The eight icon fields share one type, so a swapped argument still compiles.
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.ivIcon6 = ivIcon6;
        this.ivIcon7 = ivIcon7;
        this.ivIcon8 = ivIcon8;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static FragmentWelcomeFirstBinding bind(View view) {
        // The result is discarded, and null is the component passed to bind.
        u2bc_2.getDefaultComponent();
        return bind(view, null);
    }

    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        u2bc_2.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentWelcomeFirstBinding bind(View view, Object bindingComponent) {
        // Throws ClassCastException if the view is bound to a binding of another type.
        return (FragmentWelcomeFirstBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_welcome_first);
    }

    @Deprecated
    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentWelcomeFirstBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_first, root, attachToRoot, bindingComponent);
    }

    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater) {
        u2bc_2.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Uses a null parent with attach set to false.
        return (FragmentWelcomeFirstBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_first, null, false, bindingComponent);
    }

}
