/*
 * Base binding whose only named view is a LoadingAnimationView. The view is passed to the
 * constructor and kept in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.LoadingAnimationView;

public abstract class AbstractLoadingBinding extends ViewDataBinding {


	public final LoadingAnimationView loadingView;

	public AbstractLoadingBinding(Object bindingComponent, View rootView
			, int localFieldCount 
			, LoadingAnimationView loadingView
			) {
		super(bindingComponent, rootView, localFieldCount);
		this.loadingView = loadingView;
	}
}
