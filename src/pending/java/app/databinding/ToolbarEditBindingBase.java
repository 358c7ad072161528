/*
 * Abstract data-binding base holding ten views of one layout: two ConstraintLayouts, an
 * EdittextOutlinedBorder, a LinearLayout, two ImageViews, three TextViews and a Toolbar. A
 * subclass constructor hands all of them in and this one only stores them, passing the local field
 * count to ViewDataBinding.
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

public abstract class ToolbarEditBindingBase extends ViewDataBinding {

    // views for binding
    public final ConstraintLayout rootLayout;
    public final EdittextOutlinedBorder editBorder;
    public final LinearLayout linearLayout;
    public final ImageView firstImage;
    public final TextView firstText;
    public final ConstraintLayout innerLayout;
    public final ImageView secondImage;
    public final TextView secondText;
    public final TextView thirdText;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order: the two ImageViews come before firstText, and
     * innerLayout follows toolbar, so subclasses must match this signature.
     */
    public ToolbarEditBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, EdittextOutlinedBorder editBorder, LinearLayout linearLayout, ImageView firstImage, ImageView secondImage, TextView firstText, Toolbar toolbar, ConstraintLayout innerLayout, TextView secondText, TextView thirdText) {
        super( bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.editBorder = editBorder;
        this.linearLayout = linearLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.toolbar = toolbar;
        this.innerLayout = innerLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
