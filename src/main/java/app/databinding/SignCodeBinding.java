/*
 * Holds final references to eighteen views of one layout, plus the static factories that create or
 * attach a binding for that layout id. It declares no data variable and no binding logic; it only
 * stores the views that a subclass passes to its constructor. Callers use inflate to build a new
 * view tree and bind to wrap a tree that already exists.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

import xyz.security.vpn.android.metro.R;

public abstract class SignCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnToEmailApp;
    @NonNull
    public final VerCodeEditText inputVerCode;
    /**
     * ivClose is typed as a LinearLayout, so code using it gets only LinearLayout methods.
     */
    @NonNull
    public final LinearLayout ivClose;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutToast;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvFindEmail;
    @NonNull
    public final TextView tvResend;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvFifth;
    @NonNull
    public final TextView tvSixth;
    @NonNull
    public final LinearLayout layoutSignCodeTips;
    @NonNull
    public final LinearLayout layoutResetCodeTips;
    @NonNull
    public final TextView tvResetCodeTips;

    /**
     * Views must be passed in this order.
     * layoutRoot is a separate field from the binding root _root.
     */
    public SignCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView btnToEmailApp, VerCodeEditText inputVerCode, LinearLayout ivClose,
                           ImageView ivBack, LinearLayout layoutFirst, LinearLayout layoutSecond,
                           LinearLayout layoutToast, Toolbar toolbar, ConstraintLayout layoutRoot,
                           TextView tvEmail, TextView tvFindEmail, TextView tvResend, TextView tvReset, TextView tvFifth,
                           TextView tvSixth, LinearLayout layoutSignCodeTips, LinearLayout layoutResetCodeTips,
                           TextView tvResetCodeTips) {
        // _localFieldCount goes straight to the base class, which sizes its table of observed
        // objects from it; this class registers nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and assigned only here, so a view reference never changes after
        // construction. Passing null would break the @NonNull promise that callers rely on.
        this.btnToEmailApp = btnToEmailApp;
        this.inputVerCode = inputVerCode;
        this.ivClose = ivClose;
        this.ivBack = ivBack;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutToast = layoutToast;
        this.toolbar = toolbar;
        this.layoutRoot = layoutRoot;
        this.tvEmail = tvEmail;
        this.tvFindEmail = tvFindEmail;
        this.tvResend = tvResend;
        this.tvReset = tvReset;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.layoutSignCodeTips = layoutSignCodeTips;
        this.layoutResetCodeTips = layoutResetCodeTips;
        this.tvResetCodeTips = tvResetCodeTips;
    }

    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and its result discarded; inflation then proceeds with
        // a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // inflate(inflater, null) resolves to the two-argument (inflater, component) overload, so
        // the tree is created with no parent and is not attached.
        return inflate(inflater, null);
    }

    @NonNull
    public static SignCodeBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to bind(view, component) with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Following LayoutInflater, a true attachToRoot with a non-null root adds the new tree to
        // root. Without attaching, root only supplies layout parameters.
        return ViewDataBinding.<SignCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_code, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SignCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_code, null, false, component);
    }

    @Deprecated
    public static SignCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from this same layout for the result to be a SignCodeBinding.
        return (SignCodeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_sign_code);
    }
}
