/*
 * Binds a screen layout that includes a countdown timer layout. The constructor maps nineteen view
 * slots and passes them to the superclass in its parameter order; the included timer is wrapped in
 * its own binding through LayoutCountdownTimerByTextBinding. The mapping tags of the two views
 * kept as timerLayout and rootLayout are cleared. No variables are declared, so setVariable stores
 * nothing and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.ObservableScrollView;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class SubscribeBinding extends ActivityCountdownTimerBinding  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 18 come from these IDs; slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_timer, 2);
        sViewsWithIds.put(R.id.layout_content_scroll, 3);
        sViewsWithIds.put(R.id.iv_text, 4);
        sViewsWithIds.put(R.id.iv_sub_img, 5);
        sViewsWithIds.put(R.id.tv_discount, 6);
        sViewsWithIds.put(R.id.tv_percent, 7);
        sViewsWithIds.put(R.id.tv_off, 8);
        sViewsWithIds.put(R.id.tv_total_price, 9);
        sViewsWithIds.put(R.id.tv_month_price, 10);
        sViewsWithIds.put(R.id.tv_other_sub, 11);
        sViewsWithIds.put(R.id.btn_to_sub, 12);
        sViewsWithIds.put(R.id.layout_loading, 13);
        sViewsWithIds.put(R.id.iv_loading, 14);
        sViewsWithIds.put(R.id.tv_sub, 15);
        sViewsWithIds.put(R.id.bottom_v, 16);
        sViewsWithIds.put(R.id.tv_protocol, 17);
        sViewsWithIds.put(R.id.close, 18);
    }

    /**
     * Starts at -1, becomes 1 after invalidateAll in the constructor, and becomes 0 once
     * executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public SubscribeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots hold indexes 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public SubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included timer's root, which is wrapped by
        // LayoutCountdownTimerByTextBinding.bind, or becomes null when mapping found nothing
        // there. Slot 0, the root ConstraintLayout, is passed on as an ordinary view argument.
        super(bindingComponent, root, 0
            , (View) bindings[16]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[1]
            , bindings[2] != null ? LayoutCountdownTimerByTextBinding.bind((View) bindings[2]) : null
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[14]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ObservableScrollView) bindings[3]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            );
        // timerLayout and rootLayout are superclass fields filled by the call above. Their mapping
        // tags are cleared here.
        this.timerLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable ID and stores nothing, because this layout has no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so hasPendingBindings returns false; no view changes.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
