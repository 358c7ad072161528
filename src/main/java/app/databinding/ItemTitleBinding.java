/*
 * Concrete data binding that copies a CheckQuestionItem's title into titleText; titleText and item
 * are inherited from BottomDialogQuestionItemListBinding. In dirtyFlags, bit 0x1 marks a new or
 * changed item and bit 0x2 a full invalidation. setM, onChangeItem and invalidateAll set bits, and
 * executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.CheckQuestionItem;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTitleBinding extends BottomDialogQuestionItemListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty flag
    public  long dirtyFlags = -1;

    public ItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 2 bound views. Index 0 becomes the root layout and index
        // 1 the title text, which matches the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings        [1] );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing them. The 0x2 bit alone is enough to
                // make executeBindings refresh the title.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CheckQuestionItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the item dirty. Any other field id returns false and triggers no
     * rebind.
     */
    public final boolean onChangeItem(CheckQuestionItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setM((CheckQuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable CheckQuestionItem Item) {
        // Registering the item under local field 0 routes its later property changes through
        // onFieldChange to onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one synchronized step. A change that arrives
            // during the bind therefore sets fresh bits and causes another pass; it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String javaLangStringItemSItemTitle = null;
        CheckQuestionItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the string null, so the text view is given null content.
                if (item != null) {
                    // read item.itemTitle
                    javaLangStringItemSItemTitle = item.getItemTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, javaLangStringItemSItemTitle);
        }
    }
}
