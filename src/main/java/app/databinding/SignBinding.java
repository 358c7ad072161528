/*
 * Declares the sign activity layout's FrameLayout container and static helpers that bind an
 * existing view or inflate R.layout.activity_sign. The short forms pass a null component to the
 * long forms, which call ViewDataBinding.bind or inflateInternal and cast the result.
 * SignContentBinding is a subclass that supplies the container from fl_content.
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

public abstract class SignBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout flContainer;

	/**
	 * Stores fl as flContainer after the base constructor has taken the root and component.
	 */
	public SignBinding(Object ext, View root, int intBindingComponent, FrameLayout fl) {
		super(ext, root, intBindingComponent);
		flContainer = fl;
	}

	public static SignBinding bind(@NonNull View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	public static SignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot) {
		// With useRoot true the inflated view is attached to viewGroup; with false, viewGroup is
		// used only for layout parameters.
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, viewGroup, useRoot, null);
	}

	@Deprecated
	public static SignBinding bind(@NonNull View view, @Nullable Object ext) {
		return (SignBinding) ViewDataBinding.bind(ext, view, R.layout.activity_sign);
	}

	@NonNull
	public static SignBinding inflate(@NonNull LayoutInflater layoutInflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(layoutInflater, null);
	}

	@Deprecated
	public static SignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot, @Nullable Object ext) {
		return (SignBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sign, viewGroup, useRoot, ext);
	}

	@Deprecated
	public static SignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object ext) {
		// Works like the four-argument form with the parent set to null and useRoot set to false.
		return (SignBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sign, null, false, ext);
	}
}
