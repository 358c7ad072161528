/*
 * Binds one ServerInfoCard to a list row, showing the card's city name in a text view and its icon
 * resource in an image view. setM, or setVariable with id 1, stores the card, registers it as
 * observed slot 0 and sets dirty bit 0x1. A change reported on that card sets the same bit, and
 * invalidateAll sets bit 0x2. executeBindings then reads and clears the flags under the lock and,
 * when either bit is set, copies the card's values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.model.ServerInfoCard;

import xyz.security.vpn.android.metro.R;

public class CityItemBinding extends IndexCardItemServerListBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_city_icon, 3);
  }

  public CityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public CityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves the single observed slot that updateRegistration(0, ...)
    // uses in setM.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.ivArrow.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id 1 is the "m" variable
    if (1 == variableId) {
      setM((ServerInfoCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable ServerInfoCard cityInfo) {
    // Moves the change listener from any previous card to this one. Later changes on this card
    // then reach onFieldChange as local field 0.
    updateRegistration(0, cityInfo);
    this.model = cityInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCityInfoChanged((ServerInfoCard) object, fieldId);
    }
    return false;
  }
  public final boolean onCityInfoChanged(ServerInfoCard cityInfo, int fieldId) {
    // Only field id 0 is handled. Any other field id returns false and marks nothing dirty.
    switch (fieldId) {
      // field id 0 means the whole object changed
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String cityInfoCityName = null;
    int cityInfoIcon = 0;
    ServerInfoCard cityInfo = this.model;

    // Example: after setM the flags are 0x1, and 0x1 & 0x3 is nonzero, so the views update. With a
    // null card, the defaults 0 and null are still written to the views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (cityInfo != null) {
          cityInfoCityName = cityInfo.getCityName();
          cityInfoIcon = cityInfo.getIcon();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivArrow.setImageResource(cityInfoIcon);
      TextViewBindingAdapter.setText(this.tvName, cityInfoCityName);
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
