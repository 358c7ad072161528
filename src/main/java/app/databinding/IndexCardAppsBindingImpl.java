/*
 * Binds a card layout that holds a title and a RecyclerView, and tracks a card model through two
 * dirty bits. mapBindings fills three slots, which the constructor passes to the superclass as
 * container, list and title. Model changes reach onFieldChange as local field 0 and set bit 0x1,
 * while invalidateAll sets bit 0x2; executeBindings clears both without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppIconsCard;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * The type Index card apps binding.
 */
public class IndexCardAppsBindingImpl extends IndexCardItemLaunchBinding   {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray ViewsWithIds = new SparseIntArray();

    static {
        ViewsWithIds.put(R.id.tv_card_title, 1);
        // Slot 0 is the root, so the two ids take slots 1 and 2, and mapBindings below needs an
        // array of 3.
        ViewsWithIds.put(R.id.rv_apps, 2);
    }

    public IndexCardAppsBindingImpl(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, ViewsWithIds));
    }

    public long mDirtyFlags = -1L;

    public IndexCardAppsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 1 gives the model its observed slot 0. The casts follow the
        // table, so bindings[2] is the RecyclerView and bindings[1] is the title.
        super(component, view, 1, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, which is kept apart from the model bit 0x1. For example, a later
            // model change ORs in 1 to give 3, and executeBindings resets the flags to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public void setM(@Nullable AppIconsCard m) {
        this.mModel = m;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // variable id 1 is the card model
        if (1 == variableId) {
            setM((AppIconsCard) value);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AppIconsCard) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(AppIconsCard model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
