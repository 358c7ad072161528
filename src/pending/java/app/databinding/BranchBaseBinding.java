/*
 * Declares the fields a branch-style binding exposes: a BranchView, title and footer texts, two
 * ConstraintLayouts and eight AppCompatImageView icons. Subclasses such as BranchDetailBinding
 * pick each view out of their bindings array and pass it to this constructor. The constructor
 * forwards the component, root and local field count to ViewDataBinding, then stores every view in
 * its final field. Nothing here reads or changes the views after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.view.welcome.BranchView;

public abstract class BranchBaseBinding extends ViewDataBinding {

    /**
     * All fields are final and set once by the constructor, so a subclass must supply every view
     * in its super call; a null argument is stored as given.
     */
    public final BranchView branchView;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    public final androidx.appcompat.widget.AppCompatImageView iconThird;
    public final androidx.appcompat.widget.AppCompatImageView iconFourth;
    public final androidx.appcompat.widget.AppCompatImageView iconFifth;
    public final androidx.appcompat.widget.AppCompatImageView iconSixth;
    public final androidx.appcompat.widget.AppCompatImageView iconSeventh;
    public final androidx.appcompat.widget.AppCompatImageView iconEighth;
    public final TextView footerText;
    public final ConstraintLayout contentRoot;

    /**
     * Parameter order matches field order, and subclasses pass arguments by position, so swapping
     * two icon arguments of the same type still compiles but binds the wrong view.
     */
    public BranchBaseBinding(Object bindingComponent, View root, int localFieldCount
            , BranchView branchView
            , TextView titleText
            , ConstraintLayout contentLayout
            , androidx.appcompat.widget.AppCompatImageView iconFirst
            , androidx.appcompat.widget.AppCompatImageView iconSecond
            , androidx.appcompat.widget.AppCompatImageView iconThird
            , androidx.appcompat.widget.AppCompatImageView iconFourth
            , androidx.appcompat.widget.AppCompatImageView iconFifth
            , androidx.appcompat.widget.AppCompatImageView iconSixth
            , androidx.appcompat.widget.AppCompatImageView iconSeventh
            , androidx.appcompat.widget.AppCompatImageView iconEighth
            , TextView footerText
            , ConstraintLayout contentRoot
            ) {
        super(bindingComponent, root, localFieldCount);
        this.branchView = branchView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.footerText = footerText;
        this.contentRoot = contentRoot;
    }
}
