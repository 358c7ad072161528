/*
 * Shows a PlanSelectionBinder in five text views and writes text changes back into it, which makes
 * it a two-way binding. setViewModel registers the model in observable slot 0 and sets bit 0. A
 * model change with field id 0 sets the same bit, and markAllDirty sets bit 1. executeBindings
 * takes the flags, reads every model property when either bit is set, and fills the texts and two
 * visibilities. Only on a bit 1 pass does it install the text watchers whose listeners push each
 * text into its model setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingComponent;
import app.binding.ChangeListener;
import app.model.PlanSelectionBinder;
import app.textbinding.BindingAdapters;
import xyz.security.vpn.android.metro.R;

public class ServerDetailBinding2 extends AbstractInfoBinding {

    /**
     * Only the right-hand layout is found by id. Slots 0 to 5 are absent from this map, so
     * mapBindings locates those views through their binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.p7, 6);
    }

    /**
     * Sends titleText to setSavingsText on each change, and writes nothing while viewModel is
     * null.
     */
    public ChangeListener titleListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(titleText);
            PlanSelectionBinder viewModel = ServerDetailBinding2.this.viewModel;
            boolean propagateChange = (viewModel != null);
            if (propagateChange) {
                viewModel.setSavingsText(newValue);
            }
        }
    };

    /**
     * Sends subtitleText to setHeadline.
     */
    public ChangeListener subtitleListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(subtitleText);
            PlanSelectionBinder viewModel = ServerDetailBinding2.this.viewModel;
            boolean propagateChange = (viewModel != null);
            if (propagateChange) {
                viewModel.setHeadline(newValue);
            }
        }
    };

    /**
     * Sends detailText to setPriceText.
     */
    public ChangeListener detailListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(detailText);
            PlanSelectionBinder viewModel = ServerDetailBinding2.this.viewModel;
            boolean propagateChange = (viewModel != null);
            if (propagateChange) {
                viewModel.setPriceText(newValue);
            }
        }
    };

    /**
     * Sends valueText to setSubtitle.
     */
    public ChangeListener valueListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(valueText);
            PlanSelectionBinder viewModel = ServerDetailBinding2.this.viewModel;
            boolean propagateChange = (viewModel != null);
            if (propagateChange) {
                viewModel.setSubtitle(newValue);
            }
        }
    };

    /**
     * Sends statusText to setLabel.
     */
    public ChangeListener statusListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(statusText);
            PlanSelectionBinder viewModel = ServerDetailBinding2.this.viewModel;
            boolean propagateChange = (viewModel != null);
            if (propagateChange) {
                viewModel.setLabel(newValue);
            }
        }
    };

    // Bit 0: the view model changed; bit 1: everything must be rebound.
    public long dirtyFlags = -1L;

    public ServerDetailBinding2(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    public ServerDetailBinding2(BindingComponent bindingComponent, View view, Object[] bindings) {
        // A field count of 1 reserves observable slot 0 for the view model. Each tag-located view
        // has its tag cleared once mapped, but rightLayout, which is found by id, keeps its tag.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        this.leftLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        // Sets bit 1, so the first pass both fills the views and installs the watchers.
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts only variable id 1, the view model; any other id returns false.
        if (1 == variableId) {
            this.setViewModel((PlanSelectionBinder) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change marked while the views are being
        // set leaves a nonzero flag and causes another pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlanSelectionBinder viewModel = this.viewModel;
        String statusText = null;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        String priceText = null;
        String subtitle = null;
        boolean highlighted = false;
        String headline = null;
        boolean recommended = false;
        String savingsText = null;

        // Mask 3 covers bit 0 (a new or changed model) and bit 1 (a full rebind), and either one
        // refreshes the content.
        if ((dirtyFlags & 3L) != 0) {
            
            // With a null view model, all strings stay null and both booleans stay false, so the
            // texts are set to null and both visibilities become GONE.
            if (viewModel != null) {
                // read viewModel.savingsText
                savingsText = viewModel.getSavingsText();
                // read viewModel.highlighted
                highlighted = viewModel.getHighlighted();
                // read viewModel.label
                statusText = viewModel.getLabel();
                // read viewModel.recommended
                recommended = viewModel.getRecommended();
                // read viewModel.subtitle
                subtitle = viewModel.getSubtitle();
                // read viewModel.headline
                headline = viewModel.getHeadline();
                // read viewModel.priceText
                priceText = viewModel.getPriceText();
            }
            if((dirtyFlags & 3L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }
            if((dirtyFlags & 3L) != 0) {
                if(recommended) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
                // For example, highlighted true makes detailText VISIBLE, and recommended false
                // makes subtitleText GONE.
                titleVisibility = highlighted ? View.VISIBLE : View.GONE;
                subtitleVisibility = recommended ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {

            BindingAdapters.setText(this.titleText, savingsText);
            BindingAdapters.setText(this.subtitleText, headline);
            this.subtitleText.setVisibility(subtitleVisibility);
            BindingAdapters.setText(this.detailText, priceText);
            this.detailText.setVisibility(titleVisibility);
            BindingAdapters.setText(this.valueText, subtitle);
            BindingAdapters.setText(this.statusText, statusText);
        }
        // After setViewModel alone the flags are 1, and 1 & 2 = 0, so the watchers are not added a
        // second time.
        if ((dirtyFlags & 2L) != 0) {
            
            BindingAdapters.setTextWatcher(this.titleText, null, null, null, titleListener);
            BindingAdapters.setTextWatcher(this.subtitleText, null, null, null, subtitleListener);
            BindingAdapters.setTextWatcher(this.detailText, null, null, null, detailListener);
            BindingAdapters.setTextWatcher(this.valueText, null, null, null, valueListener);
            BindingAdapters.setTextWatcher(this.statusText, null, null, null, statusListener);
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // This assigns rather than ORs, so bit 1 replaces any pending bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Reached through onFieldChange for slot 0. Field id 0 sets bit 0 and returns true, which lets
     * the base class schedule a rebind; any other field id returns false.
     */
    public final boolean onChangeViewModel(PlanSelectionBinder ViewModel,int fieldId) {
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

    public void setViewModel(PlanSelectionBinder ViewModel) {
        // Moves the slot-0 listener to the new model before the field changes, so that later
        // changes of this model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property 1, the same id setVariable accepts, and then schedules the pass that
        // reads the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only observable slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlanSelectionBinder) object, fieldId);
        }
        return false;
    }

}
