/*
 * Exposes seven views of the fragment_account_setting layout as final fields and provides the
 * usual inflate and bind entry points for that layout. SignInBindingImpl is one subclass. It maps
 * view ids to array slots and passes the slots to this constructor in parameter order, and that
 * order alone decides which view each field holds. Every entry point ends in a deprecated overload
 * that fixes the layout id to fragment_account_setting and passes a null component when none is
 * given.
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
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FragmentAccountSettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnToContinue;

    @NonNull
    public final EdittextOutlinedBorder editBorder;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tipText;

    /**
     * editBorder must be an EdittextOutlinedBorder and avatarImage an ImageView. The remaining
     * arguments are only checked as LinearLayout or TextView, so two views of the same type can be
     * swapped without any error.
     */
    public FragmentAccountSettingBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout btnToContinue
        , EdittextOutlinedBorder editBorder
        , ImageView avatarImage
        , LinearLayout layoutLoading
        , TextView titleText
        , TextView subtitleText
        , TextView tipText
){
        super(bindingComponent, root, localFieldCount);
        this.btnToContinue = btnToContinue;
        this.editBorder = editBorder;
        this.avatarImage = avatarImage;
        this.layoutLoading = layoutLoading;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
    }
    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }   
    @Deprecated
    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root is not attached and gets no container layout params.
        return inflateInternal(inflater, R.layout.fragment_account_setting
            , null, false, bindingComponent);
    }
    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }   
    @Deprecated
    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root provides layout params, and attachToRoot controls whether the tree is
        // added to root.
        return inflateInternal(inflater, R.layout.fragment_account_setting
            , root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAccountSettingBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }   
    @Deprecated
    @NonNull
    public static FragmentAccountSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a fragment_account_setting layout, or the layout-tag check in
        // ViewDataBinding.bind rejects it.
        return bind(bindingComponent, view, R.layout.fragment_account_setting);
    }
}
