/*
 * Typed holder for the fragment_welcome_first layout, with thirteen final view references and
 * static factories that inflate or bind the layout through ViewDataBinding and cast the result to
 * this type. Several fields share a type: eight AppCompatImageViews, two ConstraintLayouts and two
 * TextViews. Constructor position alone therefore decides which view each of them holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentWelcomeFirstBinding extends ViewDataBinding {


    public final com.beldera.security.vpn.view.welcome.BranchView branchView;

    /**
     * bottomLayout is declared second but taken as the last constructor argument.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon1;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon2;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon3;

    public final androidx.appcompat.widget.AppCompatImageView ivLine;

    public final androidx.appcompat.widget.AppCompatImageView ivMap;

    public final androidx.appcompat.widget.AppCompatImageView ivPoint;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon7;

    public final androidx.appcompat.widget.AppCompatImageView ivIcon8;

    public final android.widget.TextView subtitleText;

    /**
     * btn is declared last but taken as the second constructor argument, right after branchView.
     */
    public final android.widget.TextView btn;

    /**
     * The parameter order differs from the field order. btn comes second and bottomLayout
     * last, so subclasses must pass views in this exact order or the wrong views land in fields of
     * the same type.
     */
    public FragmentWelcomeFirstBinding(Object bindingComponent, View root, int localFieldCount
            , com.beldera.security.vpn.view.welcome.BranchView branchView, android.widget.TextView btn, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatImageView ivIcon1, androidx.appcompat.widget.AppCompatImageView ivIcon2, androidx.appcompat.widget.AppCompatImageView ivIcon3, androidx.appcompat.widget.AppCompatImageView ivLine, androidx.appcompat.widget.AppCompatImageView ivMap, androidx.appcompat.widget.AppCompatImageView ivPoint, androidx.appcompat.widget.AppCompatImageView ivIcon7, androidx.appcompat.widget.AppCompatImageView ivIcon8, android.widget.TextView subtitleText, androidx.constraintlayout.widget.ConstraintLayout bottomLayout
    ) {
        // localFieldCount is passed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.branchView = branchView;
        // Assigned from the final parameter. The order of these assignments has no effect; only
        // parameter order matters.
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivLine = ivLine;
        this.ivMap = ivMap;
        this.ivPoint = ivPoint;
        this.ivIcon7 = ivIcon7;
        this.ivIcon8 = ivIcon8;
        this.subtitleText = subtitleText;
        this.btn = btn;
    }

    public static FragmentWelcomeFirstBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null component to the two-argument overload.
        return bind(view, null);
    }

    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentWelcomeFirstBinding bind(View view, Object bindingComponent) {
        // The cast throws ClassCastException if the library returns a binding of another class for
        // this layout.
        return (FragmentWelcomeFirstBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_welcome_first);
    }

    @Deprecated
    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot keep their LayoutInflater.inflate meaning.
        return (FragmentWelcomeFirstBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_first, root, attachToRoot, bindingComponent);
    }

    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // No parent: routes to the overload that passes a null root and false.
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentWelcomeFirstBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The returned view has no parent until the caller adds it to one.
        return (FragmentWelcomeFirstBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_first, null, false, bindingComponent);
    }

}
