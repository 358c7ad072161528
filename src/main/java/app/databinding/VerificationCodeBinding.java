/*
 * Abstract binding base with final references to the views of a screen built around a
 * VerCodeEditText. The other views are a toolbar, a title, a logo, five LinearLayout rows, six
 * caption text views and a content ConstraintLayout. The single constructor forwards the
 * component, root and field count to ViewDataBinding and then stores each view unchanged, so the
 * references never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

public abstract class VerificationCodeBinding extends ViewDataBinding {

	// views
	public final ConstraintLayout contentLayout;
	public final ImageView logoView;
	public final TextView caption5;
	public final TextView caption1;
	public final TextView caption2;
	public final TextView caption3;
	public final TextView caption4;
	public final LinearLayout keyRowTwo;
	public final LinearLayout keyRowThree;
	public final LinearLayout keyRowFour;
	public final LinearLayout keyRowFive;
	public final TextView caption6;
	public final VerCodeEditText codeInput;
	public final LinearLayout keyRowOne;
	public final Toolbar toolbar;
	public final TextView titleText;

	/**
	 * Parameters are positional, and their order differs from the field order: the captions come
	 * last in numeric order, even though caption5 is declared first. The six captions and the
	 * title are all TextView, so an argument placed in the wrong position compiles without any
	 * warning.
	 */
	public VerificationCodeBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleText, final VerCodeEditText codeInput, final ImageView logoView, final LinearLayout keyRowOne, final LinearLayout keyRowTwo, final LinearLayout keyRowThree, final LinearLayout keyRowFour, final LinearLayout keyRowFive, final Toolbar toolbar, final ConstraintLayout contentLayout, final TextView caption1, final TextView caption2, final TextView caption3, final TextView caption4, final TextView caption5, final TextView caption6) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.codeInput = codeInput;
		this.logoView = logoView;
		this.keyRowOne = keyRowOne;
		this.keyRowTwo = keyRowTwo;
		this.keyRowThree = keyRowThree;
		this.keyRowFour = keyRowFour;
		this.keyRowFive = keyRowFive;
		this.toolbar = toolbar;
		this.contentLayout = contentLayout;
		this.caption1 = caption1;
		this.caption2 = caption2;
		this.caption3 = caption3;
		this.caption4 = caption4;
		this.caption5 = caption5;
		this.caption6 = caption6;
	}

}
