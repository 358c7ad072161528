/*
 * Concrete binding for a subscription screen, built on FragmentSubscriptionBinding. sViewsWithIds
 * assigns slots 2 to 21 of a 22-entry array by view id, and the constructor passes those slots to
 * the parent in its parameter order. The slot for layout_top is wrapped in its own
 * LayoutSubscribeTopBinding. After construction, invalidateAll marks the binding dirty. No
 * variables or observed fields are handled, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldera.security.vpn.widget.ObservableScrollView;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class SubscriptionActivityBinding extends FragmentSubscriptionBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are absent from this table and are left for views mapBindings reaches
        // without an id entry; slot 0 is passed to the parent as a ConstraintLayout. The slot
        // numbers here must match the indices read in the constructor, for example tv_protocol at
        // 17.
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.layout_content_scroll, 3);
        sViewsWithIds.put(R.id.rv_sub_items, 4);
        sViewsWithIds.put(R.id.cl_free_trial_tip, 5);
        sViewsWithIds.put(R.id.free_switch, 6);
        sViewsWithIds.put(R.id.free_switch_ll, 7);
        sViewsWithIds.put(R.id.btn_to_sub, 8);
        sViewsWithIds.put(R.id.layout_loading, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
        sViewsWithIds.put(R.id.tv_sub, 11);
        sViewsWithIds.put(R.id.iv_no_payment, 12);
        sViewsWithIds.put(R.id.tv_no_payment, 13);
        sViewsWithIds.put(R.id.bottom_v, 14);
        sViewsWithIds.put(R.id.layout_to_login, 15);
        sViewsWithIds.put(R.id.btn_to_login, 16);
        sViewsWithIds.put(R.id.tv_protocol, 17);
        sViewsWithIds.put(R.id.top_layout, 18);
        sViewsWithIds.put(R.id.tool_bar_index, 19);
        sViewsWithIds.put(R.id.ly_close, 20);
        sViewsWithIds.put(R.id.btn_to_restore, 21);
    }

    public SubscriptionActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 covers indices 0 through 21, and index 21, btn_to_restore, is the highest
        // entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public SubscriptionActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order; for
        // example, bottom_v from slot 14 comes first and btn_to_restore from slot 21 comes third.
        // Slot 2 becomes a nested LayoutSubscribeTopBinding only when the view was found, and
        // otherwise the parent receives null.
        super(bindingComponent, root, 0
            , (View) bindings[14]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (Switch) bindings[6]
            , (View) bindings[7]
            , (ImageView) bindings[10]
            , (AppCompatImageView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (ObservableScrollView) bindings[3]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[15]
            , bindings[2] != null ? LayoutSubscribeTopBinding.bind((View) bindings[2]) : null
            , (LinearLayout) bindings[20]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[19]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            );
        // Clears the tags on the two views the parent exposes as cardRow and cardContainer before
        // the root is tagged with this binding.
        this.cardRow.setTag(null);
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. requestRebind asks for executeBindings to run, which resets the
                // flag.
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
            // Returns true for any id without keeping the value. The binding therefore never
            // reports an unknown variable.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind, because no view in this layout is driven by
            // a binding expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
