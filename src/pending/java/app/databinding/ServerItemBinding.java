/*
 * Shows a PlanSelectionBinder in the views of a header layout and writes text changes from six
 * text views back into it. setViewModel stores the model in the state field and registers it in
 * observable slot 0. A model change with field id 0 or a call to setViewModel sets bit 0, and
 * markAllDirty sets bit 1. When either bit is set, executeBindings reads nine model properties,
 * shows six texts, and turns four booleans into VISIBLE or GONE for three rows and titleText. The
 * six text watchers are installed only on a bit 1 pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingComponent;
import app.binding.ChangeListener;
import app.model.PlanSelectionBinder;
import app.textbinding.BindingAdapters;
import xyz.security.vpn.android.metro.R;

public class ServerItemBinding extends HeaderBaseBinding {

    /**
     * Only two views are found by id, into slots 10 and 11 of a twelve-slot array. mapBindings
     * locates slots 0 to 9 by their binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.p7, 10);
        viewIdMap.put(R.id.o_, 11);
    }

    /**
     * Writes hostText to setPriceText while a model is set; with state null, a changed text stays
     * only in the view.
     */
    public ChangeListener hostTextListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(hostText);
            PlanSelectionBinder state = ServerItemBinding.this.state;
            boolean propagateChange = (state != null);
            if (propagateChange) {
                state.setPriceText(newValue);
            }
        }
    };

    /**
     * Writes portText to setPriceText too, the same property that both hostText and portText
     * display.
     */
    public ChangeListener portTextListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(portText);
            PlanSelectionBinder state = ServerItemBinding.this.state;
            boolean propagateChange = (state != null);
            if (propagateChange) {
                state.setPriceText(newValue);
            }
        }
    };

    /**
     * Writes countryText to setCaption.
     */
    public ChangeListener countryTextListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(countryText);
            PlanSelectionBinder state = ServerItemBinding.this.state;
            boolean propagateChange = (state != null);
            if (propagateChange) {
                state.setCaption(newValue);
            }
        }
    };

    /**
     * Watches titleText and writes its text through setSavingsText.
     */
    public ChangeListener hostStatusListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(titleText);
            PlanSelectionBinder state = ServerItemBinding.this.state;
            boolean propagateChange = (state != null);
            if (propagateChange) {
                state.setSavingsText(newValue);
            }
        }
    };

    /**
     * Watches subtitleText and writes its text through setSubtitle.
     */
    public ChangeListener portStatusListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(subtitleText);
            PlanSelectionBinder state = ServerItemBinding.this.state;
            boolean propagateChange = (state != null);
            if (propagateChange) {
                state.setSubtitle(newValue);
            }
        }
    };

    /**
     * Watches footerText and writes its text through setLabel.
     */
    public ChangeListener countryStatusListener = new ChangeListener() {
        @Override
        public void onChange() {
            String newValue = BindingAdapters.getText(footerText);
            PlanSelectionBinder state = ServerItemBinding.this.state;
            boolean propagateChange = (state != null);
            if (propagateChange) {
                state.setLabel(newValue);
            }
        }
    };

    // Bit 0: the view model changed; bit 1: everything must be rebound.
    public long dirtyFlags = -1L;
    /**
     * The constructor fills these three views from slots 2, 4 and 6.
     */
    public final TextView hostText;
    public final TextView portText;
    public final TextView countryText;

    public ServerItemBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }
    public ServerItemBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // A field count of 1 reserves observable slot 0 for the model. The remaining nine slots go
        // to HeaderBaseBinding in the order its constructor takes them.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[11], (ConstraintLayout) bindings[10], (LinearLayout) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7]);
        this.headerLayout.setTag(null);
        this.topRow.setTag(null);
        this.middleRow.setTag(null);
        this.bottomRow.setTag(null);
        this.hostText = (TextView) bindings[2];
        this.hostText.setTag(null);
        this.portText = (TextView) bindings[4];
        this.portText.setTag(null);
        this.countryText = (TextView) bindings[6];
        this.countryText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // Sets bit 1, so the first pass fills the views and installs all six watchers.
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
        // Copies and clears the flags under the lock, so a change marked during the pass leaves
        // the field nonzero and triggers another pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlanSelectionBinder state = this.state;
        boolean trialVisibility = false;
        String savingsText = null;
        int footerVisibility = 0;
        boolean highlighted = false;
        String caption = null;
        int headerVisibility = 0;
        String label = null;
        String subtitle = null;
        boolean topLabelVisibility = false;
        int bottomVisibility = 0;
        String priceText = null;
        int topVisibility = 0;
        boolean discounted = false;
        boolean strikethrough = false;

        // Bit 0 (model replaced or changed) or bit 1 (full rebind) alike refreshes all content.
        if ((dirtyFlags & 3L) != 0) {
            
            // With state null, strings stay null and all four booleans stay false, so every text
            // is set to null and all four visibilities become GONE.
            if (state != null) {
                // read state.trialAvailable
                trialVisibility = state.getTrialAvailable();
                // read state.savingsText
                savingsText = state.getSavingsText();
                // read state.highlighted
                highlighted = state.getHighlighted();
                // read state.caption
                caption = state.getCaption();
                // read state.label
                label = state.getLabel();
                // read state.subtitle
                subtitle = state.getSubtitle();
                // read state.strikethrough
                strikethrough = state.getStrikethrough();
                // read state.priceText
                priceText = state.getPriceText();
                // read state.discounted
                discounted = state.getDiscounted();
            }
            if((dirtyFlags & 3L) != 0) {
                if(trialVisibility) {
                        dirtyFlags |= 512L;
                }
                else {
                        dirtyFlags |= 256L;
                }
            }
            if((dirtyFlags & 3L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
            if((dirtyFlags & 3L) != 0) {
                if(strikethrough) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }
            if((dirtyFlags & 3L) != 0) {
                if(discounted) {
                        dirtyFlags |= 128L;
                }
                else {
                        dirtyFlags |= 64L;
                }
            }
                // Each boolean chooses VISIBLE or GONE. For example, trialAvailable true with
                // highlighted false gives topRow VISIBLE and bottomRow GONE.
                topVisibility = trialVisibility ? View.VISIBLE : View.GONE;
                bottomVisibility = highlighted ? View.VISIBLE : View.GONE;
                // strikethrough decides middleRow and discounted decides titleText, as the
                // assignments below show.
                footerVisibility = strikethrough ? View.VISIBLE : View.GONE;
                headerVisibility = discounted ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {

            this.topRow.setVisibility(topVisibility);
            this.middleRow.setVisibility(footerVisibility);
            this.bottomRow.setVisibility(bottomVisibility);
            // hostText and portText both show priceText.
            BindingAdapters.setText(this.hostText, priceText);
            BindingAdapters.setText(this.portText, priceText);
            BindingAdapters.setText(this.countryText, caption);
            BindingAdapters.setText(this.titleText, savingsText);
            this.titleText.setVisibility(headerVisibility);
            BindingAdapters.setText(this.subtitleText, subtitle);
            BindingAdapters.setText(this.footerText, label);
        }
        // After setViewModel alone the flags are 1, and 1 & 2 = 0, so no watcher is added again.
        if ((dirtyFlags & 2L) != 0) {
            
            BindingAdapters.setTextWatcher(this.hostText, null, null, null, hostTextListener);
            BindingAdapters.setTextWatcher(this.portText, null, null, null, portTextListener);
            BindingAdapters.setTextWatcher(this.countryText, null, null, null, countryTextListener);
            BindingAdapters.setTextWatcher(this.titleText, null, null, null, hostStatusListener);
            BindingAdapters.setTextWatcher(this.subtitleText, null, null, null, portStatusListener);
            BindingAdapters.setTextWatcher(this.footerText, null, null, null, countryStatusListener);
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // This is an assignment rather than an OR, so bit 1 replaces any pending bits.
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
     * Reached through onFieldChange for slot 0. Field id 0 sets bit 0 and returns true so the base
     * class schedules a rebind; any other id returns false.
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
        // Moves the slot-0 listener to the new model before state changes, so that later changes
        // of this model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.state = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property 1, the id setVariable accepts, and then schedules the pass that reads
        // the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model, is the only observable slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlanSelectionBinder) object, fieldId);
        }
        return false;
    }

}
