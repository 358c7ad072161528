/*
 * Abstract binding base with final references to the views of one form screen: eight
 * ConstraintLayout containers, seven text views, two text inputs, two images, a checkbox, a
 * RecyclerView and a divider view. A concrete binding finds the views and hands them to the single
 * constructor. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores each view as given, so the references stay fixed for the binding's
 * life. ProfileEditBinding fills it by casting slots of its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileFormBinding extends ViewDataBinding {

	// views
	public final AppCompatImageView avatarView;
	public final ConstraintLayout firstLayout;
	public final TextView subtitleText;
	public final EditText nameInput;
	public final EditText emailInput;
	public final TextView labelText;
	public final TextView valueText;
	public final ImageView iconView;
	public final TextView hintText;
	public final RecyclerView listView;
	public final TextView statusText;
	public final CheckBox checkBox;
	public final ConstraintLayout secondLayout;
	public final ConstraintLayout thirdLayout;
	public final ConstraintLayout fourthLayout;
	public final ConstraintLayout fifthLayout;
	public final ConstraintLayout sixthLayout;
	public final ConstraintLayout footerLayout;
	public final ConstraintLayout bottomLayout;
	public final TextView actionText;
	public final View dividerView;
	public final TextView titleText;

	/**
	 * Arguments are matched by position, and this order differs from the field declaration order,
	 * so a caller must follow the parameter list exactly. For example, ProfileEditBinding passes
	 * bindings[13] first, and it becomes titleText. Swapping two parameters of the same type, such
	 * as any of the eight ConstraintLayout ones or the two EditText inputs, still compiles but
	 * binds the wrong views.
	 */
	public ProfileFormBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleText, final CheckBox checkBox, final ConstraintLayout firstLayout, final ConstraintLayout secondLayout, final ConstraintLayout thirdLayout, final ConstraintLayout fourthLayout, final ConstraintLayout fifthLayout, final ConstraintLayout sixthLayout, final AppCompatImageView avatarView, final TextView subtitleText, final EditText nameInput, final EditText emailInput, final TextView labelText, final TextView valueText, final ImageView iconView, final ConstraintLayout footerLayout, final TextView hintText, final RecyclerView listView, final ConstraintLayout bottomLayout, final TextView statusText, final View dividerView, final TextView actionText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.checkBox = checkBox;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.fourthLayout = fourthLayout;
		this.fifthLayout = fifthLayout;
		this.sixthLayout = sixthLayout;
		this.avatarView = avatarView;
		this.subtitleText = subtitleText;
		this.nameInput = nameInput;
		this.emailInput = emailInput;
		this.labelText = labelText;
		this.valueText = valueText;
		this.iconView = iconView;
		this.footerLayout = footerLayout;
		this.hintText = hintText;
		this.listView = listView;
		this.bottomLayout = bottomLayout;
		this.statusText = statusText;
		this.dividerView = dividerView;
		this.actionText = actionText;
	}

}
