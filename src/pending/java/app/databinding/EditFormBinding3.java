/*
 * Holds the views of an input form: two LinearLayouts, an EdittextOutlinedBorder input field, an
 * ImageView and three TextViews. A subclass supplies them in the declared order, and the
 * constructor stores each in a final public field. No layout variables or listeners are handled in
 * this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class EditFormBinding3 extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder inputField;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView errorText;
    /**
     * Three TextView parameters sit side by side at the end. Only their position, not the
     * compiler, decides which of titleText, hintText and errorText each view becomes.
     */
    public EditFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder inputField
        , android.widget.ImageView iconView
        , android.widget.LinearLayout actionLayout
        , android.widget.TextView titleText
        , android.widget.TextView hintText
        , android.widget.TextView errorText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.inputField = inputField;
        this.iconView = iconView;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
    }
}
