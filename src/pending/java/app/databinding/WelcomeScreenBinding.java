/*
 * Base binding for a welcome screen, holding final references to 24 views. These are a skip
 * TextView, two ConstraintLayout sections plus a content layout, navigation and logo images, seven
 * dot images, an SVGAImageView, three arrow images, a NextBtnView, and title and subtitle
 * TextViews. A subclass resolves the views and passes them in. The constructor stores each one
 * once after ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.view.welcome.NextBtnView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class WelcomeScreenBinding extends ViewDataBinding {
  public final TextView skipText;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView iconImageOne;

  public final AppCompatImageView closeImage;

  public final AppCompatImageView backImage;

  public final AppCompatImageView nextImage;

  public final AppCompatImageView prevImage;

  public final AppCompatImageView logoImage;

  /**
   * The seven dot images are separate fields, not an array, so code that updates them all must
   * name each one.
   */
  public final AppCompatImageView dotImageOne;

  public final AppCompatImageView dotImageTwo;

  public final AppCompatImageView dotImageThree;

  public final AppCompatImageView dotImageFour;

  public final AppCompatImageView dotImageFive;

  public final AppCompatImageView dotImageSix;

  public final AppCompatImageView dotImageSeven;

  /**
   * svgaImage is typed as SVGAImageView, so a subclass must supply a view of that class or a
   * subclass of it.
   */
  public final SVGAImageView svgaImage;

  public final AppCompatImageView arrowImageOne;

  public final AppCompatImageView arrowImageTwo;

  public final AppCompatImageView arrowImageThree;

  /**
   * nextButton is a NextBtnView rather than a plain image, so any view passed here must be that
   * class.
   */
  public final NextBtnView nextButton;

  public final ConstraintLayout dotsLayout;

  public final ConstraintLayout bottomLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public WelcomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView skipText, ConstraintLayout contentLayout, AppCompatImageView iconImageOne,
      AppCompatImageView closeImage, AppCompatImageView backImage, AppCompatImageView nextImage,
      AppCompatImageView prevImage, AppCompatImageView logoImage, AppCompatImageView dotImageOne,
      AppCompatImageView dotImageTwo, AppCompatImageView dotImageThree,
      AppCompatImageView dotImageFour, AppCompatImageView dotImageFive,
      AppCompatImageView dotImageSix, AppCompatImageView dotImageSeven, SVGAImageView svgaImage,
      AppCompatImageView arrowImageOne, AppCompatImageView arrowImageTwo,
      AppCompatImageView arrowImageThree, NextBtnView nextButton, ConstraintLayout dotsLayout,
      ConstraintLayout bottomLayout, TextView titleText, TextView subtitleText) {
    // Twenty-four view arguments are matched by position only. Two arguments of the same class
    // swapped by a caller would compile and silently exchange fields, and a null argument stays
    // null.
    super(_bindingComponent, _root, _localFieldCount);
    this.skipText = skipText;
    this.contentLayout = contentLayout;
    this.iconImageOne = iconImageOne;
    this.closeImage = closeImage;
    this.backImage = backImage;
    this.nextImage = nextImage;
    this.prevImage = prevImage;
    this.logoImage = logoImage;
    this.dotImageOne = dotImageOne;
    this.dotImageTwo = dotImageTwo;
    this.dotImageThree = dotImageThree;
    this.dotImageFour = dotImageFour;
    this.dotImageFive = dotImageFive;
    this.dotImageSix = dotImageSix;
    this.dotImageSeven = dotImageSeven;
    this.svgaImage = svgaImage;
    this.arrowImageOne = arrowImageOne;
    this.arrowImageTwo = arrowImageTwo;
    this.arrowImageThree = arrowImageThree;
    this.nextButton = nextButton;
    this.dotsLayout = dotsLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
