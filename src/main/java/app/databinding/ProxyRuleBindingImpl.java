/*
 * Turns the proxy rule screen's view tree into seventeen slots and passes them, cast to their view
 * types, to ProxyRuleBinding. Slot 2 holds the root of a nested layout, which is wrapped by
 * BottomSheetProxyListSelectedBinding.bind rather than cast. Slot 1 is not listed in VIEW_IDS, so
 * mapBindings fills it from a tag on the view itself, and the constructor clears that tag
 * afterwards. With no variables or observed fields, the dirty flags only go from 1 after
 * invalidateAll to 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ProxyRuleBindingImpl extends ProxyRuleBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Indices start at 2, because slot 0 is the coordinator root and slot 1 comes from a view tag.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottom_content, 2);
        VIEW_IDS.put(R.id.cl_global_proxy, 3);
        VIEW_IDS.put(R.id.tv_global_title, 4);
        VIEW_IDS.put(R.id.tv_global_content, 5);
        VIEW_IDS.put(R.id.iv_global_proxy, 6);
        VIEW_IDS.put(R.id.cl_select_proxy, 7);
        VIEW_IDS.put(R.id.tv_select_title, 8);
        VIEW_IDS.put(R.id.tv_select_content, 9);
        VIEW_IDS.put(R.id.iv_select_app_proxy, 10);
        VIEW_IDS.put(R.id.line, 11);
        VIEW_IDS.put(R.id.rv_proxy_list, 12);
        VIEW_IDS.put(R.id.cl_bottom, 13);
        VIEW_IDS.put(R.id.add_iv, 14);
        VIEW_IDS.put(R.id.add_tv, 15);
        VIEW_IDS.put(R.id.sheet_top, 16);
    }

    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Every bit is set until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ProxyRuleBindingImpl(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // Seventeen slots cover indices 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            INCLUDES,
            VIEW_IDS
        ));
    }

    public ProxyRuleBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // A missing bottom_content view leaves toolbar null instead of failing the bind, and the
        // zero means no local fields are observed.
        super(
            bindingComponent,
            root,
            0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[14],
            (android.widget.TextView) bindings[15],
            bindings[2] != null ? BottomSheetProxyListSelectedBinding.bind((View) bindings[2]) : null,
            (android.widget.RelativeLayout) bindings[1],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
            (android.widget.ImageView) bindings[6],
            (android.widget.ImageView) bindings[10],
            (android.view.View) bindings[11],
            (androidx.recyclerview.widget.RecyclerView) bindings[12],
            (android.view.View) bindings[16],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[9],
            (android.widget.TextView) bindings[8]
        );
        // Both tagged views, the header in slot 1 and the root in slot 0, have their tags cleared
        // once captured.
        this.headerLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Attaches this binding to the root so a later lookup on that view finds it.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id, and nothing is stored.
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
