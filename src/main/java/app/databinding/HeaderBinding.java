/*
 * Abstract binding base for a header layout: a subclass constructor supplies an ImageView, three
 * TextViews, a ConstraintLayout and a LinearLayout, and these references stay fixed for the
 * binding's life while the first three arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

  public final ImageView logoImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout container;

  public final LinearLayout infoGroup;

  public final TextView leftText;

  public final TextView rightText;

  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView logoImage, TextView titleText, TextView subtitleText
      , ConstraintLayout container, LinearLayout infoGroup, TextView leftText
      , TextView rightText) {
    // ViewDataBinding must be constructed first; the seven view fields are final, so this
    // constructor is the only place they can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.infoGroup = infoGroup;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
