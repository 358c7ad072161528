/*
 * Base binding for a server status row. It exposes nineteen views, passed to the constructor and
 * held in final fields, and a mutable ServerItem field. StatusBinding assigns that field when its
 * model is set, then reads it in executeBindings to push values into a subset of these views. The
 * base class itself reads and writes none of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.filters.ServerItem;

public abstract class AbstractStatusBinding extends ViewDataBinding {


	/**
	 * Every view field is final and assigned only in the constructor. Nothing here checks for
	 * null, so a field is null whenever the caller passed null.
	 */
	public final View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    public final ImageView signalIcon;
    public final ImageView statusIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.LinearLayout buttonsLayout;
    public final android.widget.LinearLayout footerLayout;
    public final com.beldera.security.vpn.widget.SignalView signalView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView valueView;
    public final android.widget.TextView labelView;
    public final android.widget.TextView hintView;
    public final android.widget.TextView captionView;
    public final android.widget.TextView detailView;
    /**
     * A plain field with no change tracking of its own. StatusBinding.setModel first calls ۥ(0,
     * Model), then assigns this field, then sets dirty bit 0.
     */
    public ServerItem model;

	/**
	 * Arguments must arrive in this order. StatusBinding passes binding slots out of sequence, for
	 * example slot 22 as divider and slot 14 as signalIcon, so that call alone holds the
	 * view-to-slot mapping.
	 */
	public AbstractStatusBinding(Object bindingComponent, android.view.View rootView
			, int localFieldCount 
			, android.view.View divider
			, androidx.constraintlayout.widget.ConstraintLayout headerLayout
			, androidx.constraintlayout.widget.ConstraintLayout bodyLayout
			, ImageView signalIcon
			, ImageView statusIcon
			, ImageView leftIcon
			, ImageView rightIcon
			, android.widget.RelativeLayout topLayout
			, android.widget.LinearLayout infoLayout
			, android.widget.LinearLayout buttonsLayout
			, android.widget.LinearLayout footerLayout
			, com.beldera.security.vpn.widget.SignalView signalView
			, android.widget.TextView titleView
			, android.widget.TextView subtitleView
			, android.widget.TextView valueView
			, android.widget.TextView labelView
			, android.widget.TextView hintView
			, android.widget.TextView captionView
			, android.widget.TextView detailView
			) {
		super(bindingComponent, rootView, localFieldCount);
		this.divider = divider;
		this.headerLayout = headerLayout;
		this.bodyLayout = bodyLayout;
		this.signalIcon = signalIcon;
		this.statusIcon = statusIcon;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.topLayout = topLayout;
		this.infoLayout = infoLayout;
		this.buttonsLayout = buttonsLayout;
		this.footerLayout = footerLayout;
		this.signalView = signalView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.valueView = valueView;
		this.labelView = labelView;
		this.hintView = hintView;
		this.captionView = captionView;
		this.detailView = detailView;
	}
}
