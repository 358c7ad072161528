/*
 * Base binding for a list item layout. It holds six views passed once to the constructor: three
 * text views, an icon, a content constraint layout and an actions linear layout. It reads and
 * writes none of them itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractListItemBinding extends ViewDataBinding {
/**
 * Parameter order decides which view lands in which field. Subclasses pass binding slots in this
 * exact order, so swapping two parameters of the same type would silently swap views without any
 * cast failing.
 */
public AbstractListItemBinding(Object bindingComponent, View rootView
			, int localFieldCount 
			, TextView titleView
			, TextView subtitleView
			, ImageView iconView
			, ConstraintLayout contentLayout
			, LinearLayout actionsLayout
			, TextView footerView
			) {
		super(bindingComponent, rootView, localFieldCount);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.iconView = iconView;
		this.contentLayout = contentLayout;
		this.actionsLayout = actionsLayout;
		this.footerView = footerView;
	}
    /**
     * These are declared after the constructor but are still final, so each is assigned exactly
     * once, inside it.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionsLayout;
    public final TextView footerView;
}
