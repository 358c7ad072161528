/*
 * Holds references to a progress panel's views: four TextViews, a FrameLayout, two LinearLayout
 * rows and a ProgressBar. ProgressPanelBinding is the concrete subclass that looks the views up
 * and hands them to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final FrameLayout frameContainer;

  public final LinearLayout contentRow;

  public final LinearLayout progressRow;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * The parameter order differs from the field order, and ProgressPanelBinding depends on it
   * exactly, passing slots 5, 4, 1, 2, 6, 7, 3 and 8 in that order, so reordering parameters
   * silently remaps views of the same type.
   */
  public ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, TextView secondLabel, FrameLayout frameContainer,
      LinearLayout contentRow, LinearLayout progressRow, ProgressBar progressBar,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.frameContainer = frameContainer;
    this.contentRow = contentRow;
    this.progressRow = progressRow;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
