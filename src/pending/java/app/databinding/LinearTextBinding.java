/*
 * Abstract data-binding holder for a LinearLayout and a TextView, both final fields set by the
 * constructor. It also has mPresenter, a SelectableFilterItem reference that the constructor
 * leaves null until some caller assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.filters.SelectableFilterItem;

public abstract class LinearTextBinding extends ViewDataBinding {
  public final LinearLayout buttonLayout;

  public final TextView messageText;

  public SelectableFilterItem mPresenter;

  public LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.messageText = messageText;
  }
}
