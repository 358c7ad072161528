/*
 * Declares the data-binding holder for the sub_google_list_item layout. It holds two
 * ConstraintLayouts, five text views for a product's title, subtitle, price, date and detail, and
 * a public ProductItem model field. The factories inflate or bind through DataBindingUtil with the
 * layout id, and the non-deprecated ones pass a null binding component. setM is left abstract for
 * a concrete subclass; getM reads the model field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.model.ProductItem;
import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class GoogleListItemBinding extends ViewDataBinding {
	/**
	 * Public and not final, so code can write it directly. getM returns whatever was last stored
	 * here, and null before any assignment.
	 */
	public ProductItem model;

	@NonNull
	public final ConstraintLayout mainLayout;

	@NonNull
	public final ConstraintLayout subLayout;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView detailText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView titleText;

	/**
	 * The parameter order (title, subtitle, price, date, detail) differs from the order the fields
	 * are declared in. Callers must pass the views in parameter order, or the fields will point at
	 * the wrong text views.
	 */
	public GoogleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout mainLayout, ConstraintLayout subLayout, TextView titleText,
			TextView subtitleText, TextView priceText, TextView dateText, TextView detailText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mainLayout = mainLayout;
		this.subLayout = subLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.dateText = dateText;
		this.detailText = detailText;
	}

	@NonNull
	public static GoogleListItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@NonNull
	public static GoogleListItemBinding inflate(@NonNull LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}

	public static GoogleListItemBinding bind(@NonNull View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	@Deprecated
	public static GoogleListItemBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Binds an already inflated view. The layout id selects which binding the library builds,
		// and the result is cast to this type.
		return (GoogleListItemBinding)bind(bindingComponent, view, R.layout.sub_google_list_item);
	}

	@Deprecated
	@NonNull
	public static GoogleListItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		return (GoogleListItemBinding)inflateInternal(inflater, R.layout.sub_google_list_item, root, attachToRoot, bindingComponent);
	}

	@Deprecated
	@NonNull
	public static GoogleListItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Inflates with no parent, so the item root gets no parent layout params until it is added
		// somewhere.
		return (GoogleListItemBinding)inflateInternal(inflater, R.layout.sub_google_list_item, null, false, bindingComponent);
	}

	@Nullable
	public ProductItem getM() {
		return model;
	}

	public abstract void setM(@Nullable ProductItem model);
}
