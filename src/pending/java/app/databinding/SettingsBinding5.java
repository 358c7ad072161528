/*
 * Abstract binding base with final references to the views of a settings screen. These are six
 * ConstraintLayout rows, three BubbleSideLayout views, two ImageView icons, two Switch controls, a
 * RecyclerView and four text views. The constructor forwards the component, root and field count
 * to ViewDataBinding, then stores each view unchanged. SettingsDetailBinding fills it from its
 * bindings array and keeps its own root layout alongside these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.util.BubbleSideLayout;

public abstract class SettingsBinding5 extends ViewDataBinding {

	// views
	public final ImageView leftIcon;
	public final BubbleSideLayout leftBubble;
	public final TextView captionText;
	public final TextView descriptionText;
	public final ConstraintLayout rowTwo;
	public final ConstraintLayout rowThree;
	public final ConstraintLayout rowFour;
	public final BubbleSideLayout centerBubble;
	public final ConstraintLayout rowFive;
	public final ConstraintLayout rowSix;
	public final ImageView rightIcon;
	public final BubbleSideLayout rightBubble;
	public final ConstraintLayout rowOne;
	public final TextView titleText;
	public final Switch autoConnectSwitch;
	public final Switch notifySwitch;
	public final RecyclerView itemList;
	public final TextView footerText;

	/**
	 * Order is positional and differs from the field order, for example centerBubble comes after
	 * rowFour. Arguments of the same type, such as the two Switch ones, can be swapped without a
	 * compile error. SettingsDetailBinding passes bindings[15] as autoConnectSwitch and
	 * bindings[18] as notifySwitch.
	 */
	public SettingsBinding5(final Object bindingComponent, final View root, final int localFieldCount, final ImageView leftIcon, final ImageView rightIcon, final TextView titleText, final BubbleSideLayout leftBubble, final BubbleSideLayout rightBubble, final ConstraintLayout rowOne, final ConstraintLayout rowTwo, final ConstraintLayout rowThree, final ConstraintLayout rowFour, final BubbleSideLayout centerBubble, final ConstraintLayout rowFive, final ConstraintLayout rowSix, final TextView captionText, final TextView descriptionText, final Switch autoConnectSwitch, final Switch notifySwitch, final RecyclerView itemList, final TextView footerText) {
		super(bindingComponent, root, localFieldCount);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.titleText = titleText;
		this.leftBubble = leftBubble;
		this.rightBubble = rightBubble;
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.rowThree = rowThree;
		this.rowFour = rowFour;
		this.centerBubble = centerBubble;
		this.rowFive = rowFive;
		this.rowSix = rowSix;
		this.captionText = captionText;
		this.descriptionText = descriptionText;
		this.autoConnectSwitch = autoConnectSwitch;
		this.notifySwitch = notifySwitch;
		this.itemList = itemList;
		this.footerText = footerText;
	}

}
