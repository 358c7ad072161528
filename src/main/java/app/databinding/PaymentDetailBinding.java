/*
 * Declares the payment-detail activity layout's one named view, a FrameLayout container, and
 * static helpers that bind an existing view or inflate R.layout.activity_payment_detail. Every
 * helper funnels into ViewDataBinding.bind or inflateInternal with a null or caller-given
 * component and casts the result to this type. PaymentDetailContentBinding is a subclass that
 * fills flContainer from the fl_content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class PaymentDetailBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout flContainer;

	/**
	 * Stores fl as flContainer after the base class has taken the root and component.
	 */
	public PaymentDetailBinding(Object ext, View root, int intBindingComponent, FrameLayout fl) {
		super(ext, root, intBindingComponent);
		flContainer = fl;
	}

	public static PaymentDetailBinding bind(@NonNull View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	/**
	 * With useRoot true the new view is attached to viewGroup; with false, viewGroup is used only
	 * for layout parameters.
	 */
	public static PaymentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, viewGroup, useRoot, null);
	}

	@Deprecated
	public static PaymentDetailBinding bind(@NonNull View view, @Nullable Object ext) {
		return (PaymentDetailBinding) ViewDataBinding.bind(ext, view, R.layout.activity_payment_detail);
	}

	@NonNull
	public static PaymentDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Inflates detached, with no parent and a null component.
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, null);
	}

	@Deprecated
	public static PaymentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot, @Nullable Object ext) {
		return (PaymentDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_payment_detail, viewGroup, useRoot, ext);
	}

	@Deprecated
	public static PaymentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object ext) {
		return (PaymentDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_payment_detail, null, false, ext);
	}
}
