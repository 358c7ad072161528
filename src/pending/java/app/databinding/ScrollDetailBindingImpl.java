/*
 * Concrete binding for the scrolling detail layout. mapBindings fills a 19-slot array, slot 2 is
 * wrapped in a ShadowTextBinding, and all slots go to ScrollDetailBinding2 in its parameter order.
 * Slots 0 and 1 are tagged ConstraintLayouts with no id entry, and both tags are cleared after
 * construction. Because there are no variables, the rebind cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class ScrollDetailBindingImpl extends app.databinding.ScrollDetailBinding2 {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Entries start at slot 2 because slots 0 and 1 are filled from view tags. The view with
        // R.id.fe lands in slot 2 and is treated as the root of the included layout.
        sViewIds.put(R.id.fe, 2);
        sViewIds.put(R.id.po, 3);
        sViewIds.put(R.id.o8, 4);
        sViewIds.put(R.id.o3, 5);
        sViewIds.put(R.id.a4p, 6);
        sViewIds.put(R.id.a65, 7);
        sViewIds.put(R.id.a5w, 8);
        sViewIds.put(R.id.a85, 9);
        sViewIds.put(R.id.a5o, 10);
        sViewIds.put(R.id.a62, 11);
        sViewIds.put(R.id.dd, 12);
        sViewIds.put(R.id.qc, 13);
        sViewIds.put(R.id.mr, 14);
        sViewIds.put(R.id.a7g, 15);
        sViewIds.put(R.id.cs, 16);
        sViewIds.put(R.id.a6k, 17);
        sViewIds.put(R.id.fn, 18);
    }

    public ScrollDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots: the largest index, 18 for R.id.fn, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewIds));
    }
    public ScrollDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the include's root view. When the tree lacks it, null is passed as
        // loadingView instead of calling ShadowTextBinding.bind. Other slots are cast directly, so
        // a missing view arrives as null and a wrong type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[2] != null ? app.databinding.ShadowTextBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.beldera.security.vpn.widget.ObservableScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        // Both tagged layouts, contentLayout from slot 1 and bodyLayout from slot 0, lose the tags
        // that mapBindings used to find them.
        this.contentLayout.setTag(null);
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
