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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

import xyz.security.vpn.android.metro.R;

/**
 * Exposes the views of fragment_sign_code. It declares no bindable variable, so there is nothing
 * to set or observe here.
 */
public abstract class SignCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final VerCodeEditText codeInput;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final TextView tvFourth;
    @NonNull
    public final TextView tvFifth;
    @NonNull
    public final TextView tvSixth;

    /**
     * Views must be passed in this order. The parameter emailCode is stored as codeInput.
     * layoutRoot is a separate field from the binding root _root.
     */
    public SignCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView tvHint, VerCodeEditText emailCode, LinearLayout layoutPhone,
                           ImageView ivBack, LinearLayout layoutFirst, LinearLayout layoutSecond,
                           LinearLayout layoutThird, Toolbar toolbar, ConstraintLayout layoutRoot,
                           TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth,
                           TextView tvSixth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHint = tvHint;
        this.codeInput = emailCode;
        this.layoutPhone = layoutPhone;
        this.ivBack = ivBack;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.toolbar = toolbar;
        this.layoutRoot = layoutRoot;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
    }

    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static SignCodeBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Expects view to be the root of fragment_sign_code.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_code, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<SignCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_code, null, false, component);
    }

    @Deprecated
    public static SignCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (SignCodeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_sign_code);
    }
}
