/*
 * Binding for the fragment_sign_in layout that only exposes twelve widgets, including two
 * outlined-border input fields, a toolbar and a loading row, with no bindable variables. The
 * static inflate and bind overloads all reach ViewDataBinding, which builds the concrete binding
 * for that layout id. The plain overloads pass a null component to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

import xyz.security.vpn.android.metro.R;

/**
 * Generated Binding
 */
public abstract class SignInFragmentBinding extends ViewDataBinding {

    /**
     * Widgets
     */
    @NonNull
    public final LinearLayout btnToLogin;
    @NonNull
    public final EdittextOutlinedBorder emailInput;
    @NonNull
    public final EdittextOutlinedBorder passwordInput;
    @NonNull
    public final LinearLayout ivClose;
    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final ImageView titleLogo;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final TextView tvForgotPassword;
    @NonNull
    public final TextView newUserText;
    @NonNull
    public final TextView signInTitleText;


    /**
     * The subclass passes views in exactly this parameter order. Two same-typed arguments such as
     * emailInput and passwordInput could be swapped without a compile error.
     */
    public SignInFragmentBinding(Object bindingComponent, View root, int localFieldCount, 
            LinearLayout btnToLogin, EdittextOutlinedBorder emailInput, EdittextOutlinedBorder passwordInput, LinearLayout ivClose, 
            ImageView loadingIcon, ImageView titleLogo, LinearLayout loadingLayout, Toolbar toolbar, 
            ConstraintLayout topLayout, TextView tvForgotPassword, TextView newUserText, TextView signInTitleText) {
        // For this layout the subclass passes 0 observed slots, since nothing on it is observable.
        super(bindingComponent, root, localFieldCount);
        this.btnToLogin = btnToLogin;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.ivClose = ivClose;
        this.loadingIcon = loadingIcon;
        this.titleLogo = titleLogo;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvForgotPassword = tvForgotPassword;
        this.newUserText = newUserText;
        this.signInTitleText = signInTitleText;
    }


    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree joins root at once. With false, root only supplies
        // layout parameters, which is what a fragment's onCreateView needs.
        return (SignInFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return (SignInFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
    }

    public static SignInFragmentBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static SignInFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_sign_in tree, because the binding is created for
        // that layout id.
        return (SignInFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_sign_in);
    }

}
