/*
 * Pushes a CheckQuestionItem's summary into titleView. setViewModel registers the model as
 * observed local field 0, sets bit 0x1 and requests a rebind. A change callback for field 0 sets
 * the same bit, and markDirty sets 0x2. executeBindings snapshots and clears the flags under the
 * lock. When either bit is set, it reads the summary (null when there is no model) and passes it
 * with titleView to u15ee.u141d_2.ʻ.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.apps2.CheckQuestionItem;

public class TitleBinding extends TextBindingBase {

  /**
   * Null because both views come from binding tags: slot 0 holds the root and slot 1 holds
   * titleView, in an array of length 2.
   */
  public static final SparseIntArray viewIdMap = null;

  public long dirtyFlags = -1;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public TitleBinding(u1508.u2bb_2 bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  public TitleBinding(u1508.u2bb_2 bindingComponent, View root, Object[] object) {
    // localFieldCount 1 reserves the single observed field that setViewModel registers as index 0.
    super(bindingComponent, root, 1, (android.widget.TextView) object[1]);
    this.titleView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) object[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((CheckQuestionItem) object, fieldId);
    }
    return false;
  }

  public final boolean onViewModelChanged(CheckQuestionItem ViewModel, int fieldId) {
    // Only fieldId 0 marks the summary dirty; any other id returns false, so no rebind follows.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }

    }
    return false;
  }

  public void markDirty() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }

   requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        java.lang.String viewModelSummary = null;
    CheckQuestionItem viewModel = this.viewModel;

    // Mask 0x3 covers the model bit 0x1 and the full-refresh bit 0x2; e.g. right after
    // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the summary, null if no model is set,
    // is pushed anyway.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
          // read ViewModel.summary
          viewModelSummary = viewModel.getSummary();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      u15ee.u141d_2.ʻ(this.titleView, viewModelSummary);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other returns false and leaves viewModel
        // unchanged.
        if (1 == variableId) {
      setViewModel((CheckQuestionItem) variable);
    }
        else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets the given variable to the new value.

   * @param ViewModel the new value to assign to the variable
   */
  public void setViewModel(CheckQuestionItem ViewModel) {
    // Registering first moves the change listener from any previous model to this one, so
    // callbacks reach onFieldChange as local field 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
