/*
 * Connects sixteen id-bearing views of a subscription screen, among them a Banner, an indicator, a
 * RecyclerView and a Toolbar, to the fields of SubscriptionByPaypalFragmentBinding, which is the
 * class it extends. mapBindings gathers the views into an array by the slot numbers in
 * sViewsWithIds, and the second constructor casts and forwards them, the root included. No
 * variables or observable fields are bound: the dirty flag is set by invalidateAll and cleared by
 * executeBindings, with nothing else touching it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class IndexFragmentBindingImpl extends SubscriptionByPaypalFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content_scroll, 1);
        sViewsWithIds.put(R.id.image_banner, 2);
        sViewsWithIds.put(R.id.layout_btn_indicator, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.tv_to_limited, 5);
        sViewsWithIds.put(R.id.rv_sub_items, 6);
        sViewsWithIds.put(R.id.btn_to_sub, 7);
        sViewsWithIds.put(R.id.layout_loading, 8);
        sViewsWithIds.put(R.id.iv_loading, 9);
        sViewsWithIds.put(R.id.layout_to_login, 10);
        sViewsWithIds.put(R.id.btn_to_login, 11);
        sViewsWithIds.put(R.id.tv_protocol, 12);
        sViewsWithIds.put(R.id.top_layout, 13);
        sViewsWithIds.put(R.id.tool_bar_index, 14);
        sViewsWithIds.put(R.id.ly_close, 15);
        sViewsWithIds.put(R.id.btn_to_restore, 16);
    }

    public IndexFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 equals the highest slot, 16, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public IndexFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other Impl classes here, the root, bindings[0], goes to the superclass as one
        // of its views instead of into a field kept in this class; the cast for each argument must
        // match the view registered under that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.youth.banner.Banner) bindings[2]
            , (com.beldera.security.vpn.widget.banner.WelRectangleIndicator) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.beldera.security.vpn.widget.ObservableScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on headerLayout, a superclass field, before setRootTag stores this
        // binding on the root.
        this.headerLayout.setTag(null);
        this.setRootTag(root);
        // Starts with a pending rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit replaces the all-ones initial value; a single flag covers the whole
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, which holds from construction until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding step, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
