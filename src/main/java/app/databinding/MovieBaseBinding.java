/*
 * Holds fourteen views of one screen as final fields over an abstract ViewDataBinding: three
 * ConstraintLayouts, three TextViews, seven AppCompatImageViews and one MovieView. Subclasses pass
 * every view to the constructor. It hands the component, root and local field count to the
 * superclass first and then stores each view unchanged, so the fields are fixed once construction
 * ends.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.view.welcome.MovieView;

public abstract class MovieBaseBinding extends ViewDataBinding {
    /**
     * A TextView despite the name, as is dsList.
     */
    @NonNull
    public final TextView bottomList;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView imgAnswer;

    /**
     * The only field of a custom view type; every other field is a stock platform or AndroidX
     * widget.
     */
    @NonNull
    public final MovieView vpnButton;

    /**
     * An image view, as are connectText and imgAnswer, whatever their names suggest.
     */
    @NonNull
    public final AppCompatImageView txtSiri;

    @NonNull
    public final AppCompatImageView connectText;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatImageView overlayImage;

    @NonNull
    public final AppCompatImageView decorationImage;

    @NonNull
    public final AppCompatImageView accentImage;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView dsList;

    /**
     * Parameter order matches field order. Passing a view of the wrong type fails to compile, but
     * two views of the same type passed in swapped positions would go unnoticed.
     */
    public MovieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView bottomList, @NonNull ConstraintLayout bottomLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imgAnswer,
            @NonNull MovieView vpnButton, @NonNull AppCompatImageView txtSiri,
            @NonNull AppCompatImageView connectText, @NonNull AppCompatImageView backgroundImage,
            @NonNull AppCompatImageView overlayImage, @NonNull AppCompatImageView decorationImage,
            @NonNull AppCompatImageView accentImage, @NonNull ConstraintLayout actionLayout,
            @NonNull TextView middleText, @NonNull TextView dsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomList = bottomList;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.imgAnswer = imgAnswer;
        this.vpnButton = vpnButton;
        this.txtSiri = txtSiri;
        this.connectText = connectText;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
        this.decorationImage = decorationImage;
        this.accentImage = accentImage;
        this.actionLayout = actionLayout;
        this.middleText = middleText;
        this.dsList = dsList;
    }
}
