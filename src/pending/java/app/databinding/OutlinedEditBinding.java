/*
 * Abstract data-binding base that holds twelve views of one layout: a Toolbar, a root
 * ConstraintLayout, two EdittextOutlinedBorder fields, two ImageViews, three LinearLayouts and
 * three TextViews. Subclasses pass every view through the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder;

public abstract class OutlinedEditBinding extends ViewDataBinding {

    // views for binding
    public final ImageView firstImage;
    public final EdittextOutlinedBorder firstBorder;
    public final LinearLayout firstLayout;
    public final TextView firstText;
    public final ConstraintLayout rootLayout;
    public final ImageView secondImage;
    public final EdittextOutlinedBorder secondBorder;
    public final LinearLayout secondLayout;
    public final TextView secondText;
    public final LinearLayout thirdLayout;
    public final TextView thirdText;
    public final Toolbar toolbar;

    /**
     * Parameters come in a different order from the field declarations, so a subclass must follow
     * this signature, not the field list; swapping two views of the same type compiles but stores
     * the wrong view.
     */
    public OutlinedEditBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstLayout, EdittextOutlinedBorder firstBorder, EdittextOutlinedBorder secondBorder, ImageView firstImage, LinearLayout secondLayout, ImageView secondImage, LinearLayout thirdLayout, Toolbar toolbar, ConstraintLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText) {
        super( bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.firstBorder = firstBorder;
        this.secondBorder = secondBorder;
        this.firstImage = firstImage;
        this.secondLayout = secondLayout;
        this.secondImage = secondImage;
        this.thirdLayout = thirdLayout;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
