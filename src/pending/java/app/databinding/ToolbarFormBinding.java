/*
 * Holds the views of a form screen: a Toolbar, two EdittextOutlinedBorder inputs named for a name
 * and a password, two ImageViews, four LinearLayouts, a ConstraintLayout and three TextViews.
 * FormEditBindingImpl supplies the thirteen views from a mapped array. The constructor stores them
 * in final public fields that callers use in place of view lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ToolbarFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    /**
     * nameInput and passwordInput share a type, so only the argument order in the subclass keeps
     * them apart; FormEditBindingImpl passes slot 10 and then slot 9.
     */
    @NonNull
    public final com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder nameInput;
    @NonNull
    public final com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder passwordInput;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.LinearLayout buttonLayoutStart;
    @NonNull
    public final android.widget.LinearLayout buttonLayoutEnd;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView hintText;
    /**
     * Arguments are matched by position across thirteen parameters of only a few types. Reordering
     * them here needs matching changes in FormEditBindingImpl, or views silently land in the wrong
     * fields.
     */
    public ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder nameInput
        , com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder passwordInput
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.LinearLayout buttonLayoutStart
        , android.widget.LinearLayout buttonLayoutEnd
        , android.widget.LinearLayout actionLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView hintText
        ) {
        // The fields are final and set only once, after ViewDataBinding has recorded the root and
        // the component.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.buttonLayoutStart = buttonLayoutStart;
        this.buttonLayoutEnd = buttonLayoutEnd;
        this.actionLayout = actionLayout;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }
}
