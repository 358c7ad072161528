/*
 * Base class for a card layout binding. It holds the root constraint layout, an image view and a
 * text view, all passed to the constructor, plus the PositionLabel item those views show.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.PositionLabel;

public abstract class AbstractCardBinding extends ViewDataBinding {


	public final ImageView imageView;
	public final TextView textView;
	public final ConstraintLayout rootLayout;
	/**
	 * Not final. CardBinding.setItem writes it and then sets a dirty bit, so the next
	 * executeBindings reads the new item.
	 */
	public PositionLabel item;

	public AbstractCardBinding(Object bindingComponent, View rootView
			, int localFieldCount 
			, ConstraintLayout rootLayout
			, ImageView imageView
			, TextView textView
			) {
		super(bindingComponent, rootView, localFieldCount);
		this.rootLayout = rootLayout;
		this.imageView = imageView;
		this.textView = textView;
	}
}
