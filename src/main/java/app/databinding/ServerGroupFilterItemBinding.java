/*
 * Fills one server list row from a ServerItem. setM, or setVariable with ID 1, registers the item
 * for change notices, sets bit 0x1 in mDirtyFlags and schedules a rebind; invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears the flags under the lock, reads each property of
 * the item once, and pushes the visibility values, texts and icon resource into the views. A
 * change reported by an observed item returns through onFieldChange and onChangeItem, which set
 * bit 0x1 again so that the next pass repeats the update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.SignalView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.ServerItem;

import xyz.security.vpn.android.metro.R;

public class ServerGroupFilterItemBinding extends ServerGroupFilterBinding {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 22 are found by ID. Slots 0 to 12 are not listed; they are the views whose tags
     * the constructor clears, with the root at slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_city_icon, 13);
        sViewsWithIds.put(R.id.iv_city_icon, 14);
        sViewsWithIds.put(R.id.layout_server_info, 15);
        sViewsWithIds.put(R.id.layout_speed, 16);
        sViewsWithIds.put(R.id.iv_select_location_tick, 17);
        sViewsWithIds.put(R.id.signal, 18);
        sViewsWithIds.put(R.id.tv_ping, 19);
        sViewsWithIds.put(R.id.iv_like, 20);
        sViewsWithIds.put(R.id.layout_lock, 21);
        sViewsWithIds.put(R.id.btm_divider, 22);
    }

    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full refresh was asked for. The starting
     * value of -1 sets every bit, so a rebind is pending even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout mboundView0;

    @NonNull
    public final FrameLayout mboundView1;

    /**
     * Shows the item's tags text; tagHint decides whether it is visible.
     */
    @NonNull
    public final TextView mboundView11;

    /**
     * Shows the same icon resource that filterImageFour gets.
     */
    @NonNull
    public final ImageView mboundView4;

    public ServerGroupFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots hold indexes 0 to 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ServerGroupFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observed slot, index 0, which holds the
        // ServerItem registered in setM.
        super(bindingComponent, root, 1
            , (View) bindings[22]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[14]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[13]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (SignalView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[19]
            , (TextView) bindings[3]
            );
        // Every view in slots 0 to 12 has its mapping tag cleared here.
        this.filterContainerOne.setTag(null);
        this.filterContainerTwo.setTag(null);
        this.filterImageFour.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.filterTextOne.setTag(null);
        this.filterTextTwo.setTag(null);
        this.filterTextThree.setTag(null);
        this.filterTextFour.setTag(null);
        this.filterTextFive.setTag(null);
        this.filterTextSeven.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass. With no item set yet, m is null and the views
        // get the default values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is replaced. Because executeBindings
            // tests both bits together with the 0x3 mask, no update is lost.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is handled; any other ID returns false. A value that is not a
        // ServerItem fails the cast with ClassCastException.
        if (1 == variableId) {
            setM((ServerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ServerItem M) {
        // Moves the change listener from the previous item to this one in slot 0, so that later
        // changes of this item reach onFieldChange. Passing null only drops the old registration.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own listeners that field 1 changed; the views are refreshed later.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it at once, so several setM calls in quick
        // succession can end in a single pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means that a change made while the views are
            // being written sets a new bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same item even if setM runs in the meantime.
        ServerItem m = mM;
        int typeTitleHint = 0;
        int typeContentHint = 0;
        int tagHint = 0;
        int showEmptyFavorite = 0;
        int showNotFindServer = 0;
        String itemContent = null;
        java.lang.String itemTitle = null;
        java.lang.String countryName = null;
        int typeLineHint = 0;
        java.lang.String cityName = null;
        int icon = 0;
        int typeIconHint = 0;
        java.lang.String tags = null;

        // Example: after setM the flags are 0x1, and after invalidateAll they are 0x2; either
        // value ANDed with 0x3 is nonzero, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every int stays 0, which setVisibility treats as View.VISIBLE,
                // and every string stays null, which leaves the texts empty.
                if (m != null) {
                    // read m.typeTitleHint
                    typeTitleHint = m.getTypeTitleHint();
                    // read m.tagHint
                    tagHint = m.getTagHint();
                    // read m.typeContentHint
                    typeContentHint = m.getTypeContentHint();
                    // read m.showEmptyFavorite
                    showEmptyFavorite = m.getShowEmptyFavorite();
                    // read m.showNotFindServer
                    showNotFindServer = m.getShowNotFindServer();
                    // read m.itemContent
                    itemContent = m.getItemContent();
                    // read m.itemTitle
                    itemTitle = m.getItemTitle();
                    // read m.countryName
                    countryName = m.getCountryName();
                    // read m.typeLineHint
                    typeLineHint = m.getTypeLineHint();
                    // read m.cityName
                    cityName = m.getCityName();
                    // read m.icon
                    icon = m.getIcon();
                    // read m.typeIconHint
                    typeIconHint = m.getTypeIconHint();
                    // read m.tags
                    tags = m.getTags();
                }
        }
        // The visibility getters must return View.VISIBLE, INVISIBLE or GONE, because their values
        // go straight into setVisibility.
        if ((dirtyFlags & 0x3L) != 0) {

            this.filterContainerOne.setVisibility(typeTitleHint);
            this.filterContainerTwo.setVisibility(typeContentHint);
            this.filterImageFour.setVisibility(typeIconHint);
            // icon is a drawable resource ID, and the same value feeds both image views.
            this.filterImageFour.setImageResource(icon);
            this.mboundView1.setVisibility(typeLineHint);
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, which
            // avoids needless relayouts.
            TextViewBindingAdapter.setText(this.mboundView11, tags);
            this.mboundView11.setVisibility(tagHint);
            this.mboundView4.setImageResource(icon);
            TextViewBindingAdapter.setText(this.filterTextOne, countryName);
            TextViewBindingAdapter.setText(this.filterTextTwo, cityName);
            TextViewBindingAdapter.setText(this.filterTextThree, itemContent);
            this.filterTextFour.setVisibility(showEmptyFavorite);
            this.filterTextFive.setVisibility(showNotFindServer);
            TextViewBindingAdapter.setText(this.filterTextSeven, itemTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the ServerItem from setM, is the only observed field; changes from any other
        // slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ServerItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ServerItem Item, int fieldId) {
        // Only fieldId 0 marks the row dirty. Returning true tells the base class to schedule a
        // rebind; any other property ID returns false and causes none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
