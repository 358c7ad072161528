/*
 * Holds a root ConstraintLayout, a ScrollView and the SearchPanelBinding of an included panel;
 * ScrollContentBinding builds these and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollPanelBinding extends ViewDataBinding {
  /**
   * May be null: ScrollContentBinding passes null when its slot 2 view is absent.
   */
  public final SearchPanelBinding searchPanel;

  public final ConstraintLayout rootLayout;

  public final ScrollView scrollView;

  public ScrollPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchPanelBinding searchPanel, ConstraintLayout rootLayout, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchPanel = searchPanel;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }
}
