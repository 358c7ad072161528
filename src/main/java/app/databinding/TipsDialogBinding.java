/*
 * Declares the views of the tips dialog layout and static helpers that bind or inflate
 * R.layout.dialog_tips. The views are a title, a message, an action button, the dialog container
 * and a button row. The short forms pass a null component down to the long forms, which call
 * ViewDataBinding.bind or inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class TipsDialogBinding extends ViewDataBinding {

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final TextView tvMessage;

	@NonNull
	public final ConstraintLayout clDialog;

	@NonNull
	public final LinearLayout llButtons;


	@NonNull
	public final TextView tvAction;

	/**
	 * The action TextView comes third, before the container and the button row, so three TextViews
	 * of the same type sit side by side. Swapping them in a subclass call would compile but fill
	 * the wrong fields.
	 */
	public TipsDialogBinding(Object ext, View root, int intBindingComponent, TextView tvTitle, TextView tvMessage, TextView tvAction, ConstraintLayout clDialog, LinearLayout llButtons) {
		super(ext, root, intBindingComponent);
		this.tvTitle = tvTitle;
		this.tvMessage = tvMessage;
		this.tvAction = tvAction;
		this.clDialog = clDialog;
		this.llButtons = llButtons;
	}

	/**
	 * Binds a view already inflated from dialog_tips, using no component.
	 */
	public static TipsDialogBinding bind(@NonNull View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	public static TipsDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, viewGroup, useRoot, null);
	}

	@Deprecated
	public static TipsDialogBinding bind(@NonNull View view, @Nullable Object ext) {
		return (TipsDialogBinding) ViewDataBinding.bind(ext, view, R.layout.dialog_tips);
	}

	@NonNull
	public static TipsDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
		DataBindingUtil.getDefaultComponent();
		// Inflates with no parent, so the dialog root is created unattached.
		return inflate(layoutInflater, null);
	}

	@Deprecated
	public static TipsDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot, @Nullable Object ext) {
		return (TipsDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_tips, viewGroup, useRoot, ext);
	}

	@Deprecated
	public static TipsDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object ext) {
		return (TipsDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_tips, null, false, ext);
	}
}
