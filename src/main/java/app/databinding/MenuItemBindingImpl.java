/*
 * Binds a NamedIcon held in the variable m to a menu row: the icon resource goes to the ImageView
 * and the name to the TextView. setM stores the item and sets flag 0x1, and invalidateAll sets
 * flag 0x2. executeBindings takes and clears the flags under the lock, then reads the item once
 * and writes both views if either flag is set. The item is not registered as an observable field,
 * so changes inside it appear only after setM or invalidateAll.
 */
package app.databinding;

import android.view.View;

import app.model.NamedIcon;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MenuItemBindingImpl extends MenuItemBinding {

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, all located through layout tags, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: setM makes no updateRegistration call, so nothing inside a
        // NamedIcon is observed.
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view carries a layout tag, so none needs lookup by id.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the bound variable m
        if (1 == variableId) {
            setM((NamedIcon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(NamedIcon MenuItem) {
        this.menuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 1, the same id setVariable uses for m.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String menuItemName = null;
        int menuItemIcon = 0;
        app.model.NamedIcon menuItem = this.menuItem;

        // After setM alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the icon at 0 and the name null, and those defaults are still
                // written below.
                if (menuItem != null) {
                    // read menuItem.name
                    menuItemName = menuItem.getName();
                    // read menuItem.icon
                    menuItemIcon = menuItem.getIcon();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // icon is used as a drawable resource id.
            this.ivIcon.setImageResource(menuItemIcon);
            TextViewBindingAdapter.setText(this.tvName, menuItemName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): menuItem
        flag 1 (0x2L): null
    flag mapping end*/
}
