/*
 * Abstract ViewDataBinding base that holds thirteen views of one layout as public final fields:
 * five AppCompatImageViews, six TextViews, an SVGAImageView and the root ConstraintLayout. The
 * constructor forwards its first three arguments to ViewDataBinding and assigns the rest to the
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class SvgaProfileBinding extends ViewDataBinding {

    public final AppCompatImageView avatarImage;

    public final SVGAImageView svgaImage;

    public final AppCompatImageView badgeImage;

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final TextView levelText;

    public final TextView subtitleText;

    public final AppCompatImageView crownImage;

    public final TextView countText;

    public final TextView nameText;

    public final AppCompatImageView cardImage;

    public final TextView timeText;

    public final AppCompatImageView iconImage;

    /**
     * Arguments follow this parameter order, not the field order. With five image views and six
     * text views of matching types, a misordered caller still compiles but assigns views to the
     * wrong fields.
     */
    public SvgaProfileBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatarImage, SVGAImageView svgaImage, TextView nameText, AppCompatImageView iconImage, AppCompatImageView badgeImage, AppCompatImageView cardImage, AppCompatImageView crownImage, TextView levelText, TextView titleText, TextView subtitleText, TextView countText, TextView timeText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.svgaImage = svgaImage;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.cardImage = cardImage;
        this.crownImage = crownImage;
        this.levelText = levelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
    }
}
