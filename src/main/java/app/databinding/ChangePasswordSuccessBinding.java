/*
 * Declares the views of the change-password success dialog layout and the static entry points that
 * bind or inflate it. Each entry point ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.dialog_change_password_success, and the object returned for that layout is cast to this
 * type. The constructor stores the six views a subclass passes in, after the base constructor has
 * taken the root and component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ChangePasswordSuccessBinding extends ViewDataBinding {

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final TextView tvMessage;

	@NonNull
	public final ImageView ivIcon;

	@NonNull
	public final ConstraintLayout clRoot;

	@NonNull
	public final LinearLayout llButtons;


	@NonNull
	public final TextView tvConfirm;

	/**
	 * Argument order differs from field order: ivIcon is third and clRoot fourth. A subclass must
	 * pass its views in exactly this order, because three TextViews share a type and a swap would
	 * still compile.
	 */
	public ChangePasswordSuccessBinding(Object ext, View root, int intBindingComponent, TextView tvTitle, TextView tvMessage, ImageView ivIcon, ConstraintLayout clRoot, LinearLayout llButtons,  TextView tvConfirm) {
		super(ext, root, intBindingComponent);
		this.tvTitle = tvTitle;
		this.tvMessage = tvMessage;
		this.ivIcon = ivIcon;
		this.clRoot = clRoot;
		this.llButtons = llButtons;
		this.tvConfirm = tvConfirm;
	}

	/**
	 * Passes a null component to the two-argument overload, so binding uses no custom component.
	 */
	public static ChangePasswordSuccessBinding bind(@NonNull View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	/**
	 * With useRoot true the inflated layout is attached to viewGroup. With false, viewGroup only
	 * supplies layout parameters.
	 */
	public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, viewGroup, useRoot, null);
	}

	@Deprecated
	public static ChangePasswordSuccessBinding bind(@NonNull View view, @Nullable Object ext) {
		return (ChangePasswordSuccessBinding) ViewDataBinding.bind(ext, view, R.layout.dialog_change_password_success);
	}

	@NonNull
	public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, null);
	}

	@Deprecated
	public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot, @Nullable Object ext) {
		return (ChangePasswordSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_change_password_success, viewGroup, useRoot, ext);
	}

	@Deprecated
	public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object ext) {
		// Same as the four-argument form with the parent set to null and useRoot set to false.
		return (ChangePasswordSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_change_password_success, null, false, ext);
	}
}
