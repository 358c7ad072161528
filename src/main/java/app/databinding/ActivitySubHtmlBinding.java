/*
 * Declares the data-binding holder for the activity_sub_html layout, which exposes one FrameLayout
 * named container. The concrete binding object comes from DataBindingUtil, through inflateInternal
 * or bind keyed by R.layout.activity_sub_html, and is cast to this type. The short overloads
 * delegate to the deprecated ones with a null binding component.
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

public abstract class ActivitySubHtmlBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout container;

	/**
	 * Stores the container view that the subclass supplies; _localFieldCount tells the base class
	 * how many observable fields it must track.
	 */
	public ActivitySubHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
	}

	@NonNull
	public static ActivitySubHtmlBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@NonNull
	public static ActivitySubHtmlBinding inflate(@NonNull LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}

	public static ActivitySubHtmlBinding bind(@NonNull View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	@Deprecated
	public static ActivitySubHtmlBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The layout id tells the library which binding to build for this already inflated view,
		// and the result is cast to this type.
		return (ActivitySubHtmlBinding)bind(bindingComponent, view, R.layout.activity_sub_html);
	}

	@Deprecated
	@NonNull
	public static ActivitySubHtmlBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// When attachToRoot is true the new tree is added to root, and root must then be non-null.
		return (ActivitySubHtmlBinding)inflateInternal(inflater, R.layout.activity_sub_html, root, attachToRoot, bindingComponent);
	}

	@Deprecated
	@NonNull
	public static ActivitySubHtmlBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Inflates with no parent, so the new root gets no parent layout params and is not
		// attached anywhere.
		return (ActivitySubHtmlBinding)inflateInternal(inflater, R.layout.activity_sub_html, null, false, bindingComponent);
	}
}
