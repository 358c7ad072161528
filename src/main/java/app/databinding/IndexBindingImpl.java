/*
 * Binds a fragment layout of sixteen mapped views plus the root to typed view references, with no
 * variables or expressions. mDirtyFlags therefore only records whether a pass is pending.
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class IndexBindingImpl extends FragmentSubscriptionByGoogleBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Indices run from 1 to 16 with none repeated; slot 0 is the root layout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_content_scroll, 1);
        VIEW_IDS.put(R.id.image_banner, 2);
        VIEW_IDS.put(R.id.layout_btn_indicator, 3);
        VIEW_IDS.put(R.id.indicator, 4);
        VIEW_IDS.put(R.id.tv_to_limited, 5);
        VIEW_IDS.put(R.id.rv_google_sub_items, 6);
        VIEW_IDS.put(R.id.btn_to_sub, 7);
        VIEW_IDS.put(R.id.layout_loading, 8);
        VIEW_IDS.put(R.id.iv_loading, 9);
        VIEW_IDS.put(R.id.layout_to_login, 10);
        VIEW_IDS.put(R.id.btn_to_login, 11);
        VIEW_IDS.put(R.id.tv_protocol, 12);
        VIEW_IDS.put(R.id.top_layout, 13);
        VIEW_IDS.put(R.id.tool_bar_index, 14);
        VIEW_IDS.put(R.id.ly_close, 15);
        VIEW_IDS.put(R.id.btn_to_restore, 16);
    }

    /**
     * Every bit is set at first, so a pass counts as pending until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public IndexBindingImpl(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // 17 is one more than the highest index, 16, so every mapped view has a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            INCLUDES,
            VIEW_IDS
        ));
    }

    public IndexBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Each of slots 0 to 16 is passed exactly once, in the superclass's parameter order rather
        // than slot order. For example, slot 11 (btn_to_login) is the first view argument, and the
        // root in slot 0 is the seventh.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.TextView) bindings[11],
            (android.widget.LinearLayout) bindings[16],
            (android.widget.LinearLayout) bindings[7],
            (com.youth.banner.Banner) bindings[2],
            (com.beldera.security.vpn.widget.banner.WelRectangleIndicator) bindings[4],
            (android.widget.ImageView) bindings[9],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.LinearLayout) bindings[3],
            (com.beldera.security.vpn.widget.ObservableScrollView) bindings[1],
            (android.widget.LinearLayout) bindings[8],
            (android.widget.LinearLayout) bindings[10],
            (android.widget.LinearLayout) bindings[15],
            (androidx.recyclerview.widget.RecyclerView) bindings[6],
            (androidx.appcompat.widget.Toolbar) bindings[14],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
            (android.widget.TextView) bindings[12],
            (android.widget.TextView) bindings[5]
        );
        // Clears the root layout's tag after it has been captured.
        this.layoutRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a binding pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Clears the dirty flags; no expressions are bound in this layout.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
