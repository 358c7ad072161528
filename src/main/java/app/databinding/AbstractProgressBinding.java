/*
 * Base binding that holds eight views of a progress layout as final fields: title, subtitle,
 * container, two panels, progress bar, status text and value text. A subclass finds the views and
 * passes them in, and the root and observable field count go straight on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressBinding extends ViewDataBinding {
    /**
     * Arguments are stored in parameter order, so the subclass decides which mapped view fills
     * each field.
     */
    public AbstractProgressBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, FrameLayout progressContainer, LinearLayout firstPanel, LinearLayout secondPanel, ProgressBar progressBar, TextView statusText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressContainer = progressContainer;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.valueText = valueText;
    }
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout progressContainer;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView valueText;
}
