/*
 * Abstract data-binding holder for an input screen. It holds a toolbar, a root ConstraintLayout,
 * an outlined-border edit widget, clear and eye icons, three LinearLayout sections and title,
 * subtitle and hint TextViews. A subclass finds the views and passes them to the constructor,
 * which exposes each one as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

/**
 * Carries no variables or dirty flags of its own; binding behaviour is supplied by the subclass
 * and ViewDataBinding.
 */
public abstract class EditTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EdittextOutlinedBorder inputBorder;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView eyeIcon;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;

    /**
     * Arguments are stored one-to-one into the fields of the same name. The two ImageViews and
     * three TextViews share a type, so passing them in the wrong order compiles but swaps the
     * views.
     */
    public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout contentLayout, EdittextOutlinedBorder inputBorder,
                              ImageView clearIcon, ImageView eyeIcon, LinearLayout actionLayout,
                              LinearLayout footerLayout, Toolbar toolbar, ConstraintLayout rootLayout,
                              TextView titleText, TextView subtitleText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.inputBorder = inputBorder;
        this.clearIcon = clearIcon;
        this.eyeIcon = eyeIcon;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

}
