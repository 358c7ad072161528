/*
 * Abstract data-binding holder for a circular progress layout. It keeps final references to a
 * constraint container, a circular progress bar, left, center and right panels, and three text
 * views, plus one mutable model field. The constructor hands the binding component, root view and
 * local field count to ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.apps2.TitleItem;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;

public abstract class CircularProgressBaseBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setModel assigns it.
   */
  public TitleItem mProgress;

  /**
   * The view fields are final, so they are fixed once constructed; only mProgress can be
   * reassigned later.
   */
  public final ConstraintLayout container;

  public final CircularProgressBar progressBar;

  public final LinearLayout leftPanel;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView percentText;

  public final RelativeLayout centerPanel;

  public final LinearLayout rightPanel;

  /**
   * Parameter order differs from the field order. The three TextViews share a type, so callers
   * must keep their positions exact.
   */
  public CircularProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressBar, ConstraintLayout container, LinearLayout leftPanel,
      RelativeLayout centerPanel, LinearLayout rightPanel, TextView percentText, TextView
      labelText, TextView valueText) {
    // Java requires the superclass constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    // Swapping two TextView arguments, such as labelText and valueText, still compiles, but each
    // field would then point at the other view.
    this.percentText = percentText;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
