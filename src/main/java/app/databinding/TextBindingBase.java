/*
 * Base for a binding with one TextView, titleView, plus a mutable viewModel that TitleBinding's
 * setViewModel assigns and its executeBindings reads the summary from.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.apps2.CheckQuestionItem;

public abstract class TextBindingBase extends ViewDataBinding {

    public final TextView titleView;

    public CheckQuestionItem viewModel;

    public TextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
