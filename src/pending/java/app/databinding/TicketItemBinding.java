/*
 * Binds a ProductInfo view model to five TextViews in both directions. setViewModel, or
 * setVariable with id 1, stores the model in state, observes it as local field 0 and marks it
 * dirty. executeBindings later copies five text properties into the views and shows or hides two
 * of them. On a full rebind it also attaches text watchers whose listeners write edits back into
 * the model. dirtyFlags tracks two sources of work: a model change and a full rebind from
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ChangeListener;
import app.binding.DataBindingComponent;
import app.model.ProductInfo;
import app.textbinding.BindingAdapters;

import xyz.security.vpn.android.metro.R;

public class TicketItemBinding extends TextGroupBinding {

  // View ids mapped to their slot in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    // Only slot 6 is mapped by id here, but the constructor reads slots 0 through 6 of the
    // seven-slot array.
    VIEW_ID_MAP.put(R.id.p7, 6);
  }

  // 0x1: view model changed, 0x2: full rebind pending.
  public long dirtyFlags = -1;

  public TicketItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
  }

  public TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 reserves the single observed slot, which setViewModel uses for the
    // model as local field 0.
    super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
    );
    this.firstLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    this.fifthText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 is the only variable accepted. The value is cast to ProductInfo, so another type throws
    // ClassCastException; any other id returns false without effect.
    if (1 == variableId) {
      setViewModel((ProductInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone still passes the 0x3 mask in executeBindings, so a full rebind both refreshes
      // the texts and reattaches the watchers.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a change flagged while the rest of this
    // method runs is kept for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ProductInfo viewModel = state;

    int flag = 0;

    String firstDescription = null;

    String secondDescription = null;

    int secondFlag = 0;

    int secondFlag0 = 0;

    String thirdDescription = null;

    boolean flag0 = false;

    boolean flag1 = false;

    String fourthDescription = null;

    String fifthDescription = null;

    // With a null model every text stays null and both booleans stay false, so the texts are
    // cleared and the second and third texts end up hidden.
    if ((dirtyFlags & 0x3L) != 0) {

      if (viewModel != null) {
        firstDescription = viewModel.getMonthlyPriceLabel();
        flag0 = viewModel.getSaveTagVisible();
        fifthDescription = viewModel.getTitle();
        secondDescription = viewModel.getTotalPriceFor12Mon();
        flag1 = viewModel.hasTotalPriceFor12Mon();
        thirdDescription = viewModel.getSaveLabel();
        fourthDescription = viewModel.getTotalPrice();
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (flag0) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (flag1) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // 0x0 is View.VISIBLE and 0x8 is View.GONE. getSaveTagVisible controls thirdText and
      // hasTotalPriceFor12Mon controls secondText. For example, save tag off with a 12-month total
      // present gives thirdText GONE and secondText VISIBLE.
      flag = flag0 ? 0x0 : 0x8;

      secondFlag0 = flag1 ? 0x0 : 0x8;
      secondFlag = secondFlag0;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setText(this.firstText, firstDescription);
      BindingAdapters.setText(this.secondText, secondDescription);
      this.secondText.setVisibility(secondFlag);
      BindingAdapters.setText(this.thirdText, thirdDescription);
      this.thirdText.setVisibility(flag);
      BindingAdapters.setText(this.fourthText, fourthDescription);
      BindingAdapters.setText(this.fifthText, fifthDescription);
    }
    // Watchers are attached only when 0x2 is set, which only invalidateAll does. A model change
    // (0x1) updates the texts without adding listeners again.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setTextWatcher(this.firstText, null, null, null, firstListener);
      BindingAdapters
              .setTextWatcher(this.secondText, null, null, null, secondListener);
      BindingAdapters.setTextWatcher(this.thirdText, null, null, null, thirdListener);
      BindingAdapters
              .setTextWatcher(this.fourthText, null, null, null, fourthListener);
      BindingAdapters
              .setTextWatcher(this.fifthText, null, null, null, fifthListener);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the model registered in setViewModel; no other local field is observed.
        return onViewModelChange((ProductInfo) object, fieldId);
    }
    return false;
  }

  public final boolean onViewModelChange(ProductInfo vm, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; any other property id causes no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable ProductInfo viewModel) {
    // The model is registered and stored in state before the rebind is requested, because
    // executeBindings reads state to fill the views.
    updateRegistration(0, viewModel);
    this.state = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  // Two-way bindings: copy edited text back into the view model.
  public ChangeListener firstListener = new ChangeListener() {
    @Override
    public void onChange() {
      // Edits are written back only while state is non-null, so text typed before a model is set
      // is not stored anywhere.
      String textString = BindingAdapters.getText(firstText);

      ProductInfo viewModel = state;

      if ((viewModel != null ? 1 : 0) != 0) {
        viewModel.setMonthlyPriceLabel(textString);
      }
    }
  };

  /**
   * The other listeners follow the same pattern. secondText goes to setTotalPriceFor12Mon,
   * thirdText to setSaveLabel, fourthText to setTotalPrice and fifthText to setTitle, matching the
   * getters read in executeBindings.
   */
  public ChangeListener secondListener = new ChangeListener() {
    @Override
    public void onChange() {
      String textString = BindingAdapters.getText(secondText);

      ProductInfo viewModel = state;

      if ((viewModel != null ? 1 : 0) != 0) {
        viewModel.setTotalPriceFor12Mon(textString);
      }
    }
  };

  public ChangeListener thirdListener = new ChangeListener() {
    @Override
    public void onChange() {
      String textString = BindingAdapters.getText(thirdText);

      ProductInfo viewModel = state;

      if ((viewModel != null ? 1 : 0) != 0) {
        viewModel.setSaveLabel(textString);
      }
    }
  };

  public ChangeListener fourthListener = new ChangeListener() {
    @Override
    public void onChange() {
      String textString = BindingAdapters.getText(fourthText);

      ProductInfo viewModel = state;

      if ((viewModel != null ? 1 : 0) != 0) {
        viewModel.setTotalPrice(textString);
      }
    }
  };

  public ChangeListener fifthListener = new ChangeListener() {
    @Override
    public void onChange() {
      String textString = BindingAdapters.getText(fifthText);

      ProductInfo viewModel = state;

      if ((viewModel != null ? 1 : 0) != 0) {
        viewModel.setTitle(textString);
      }
    }
  };
}
