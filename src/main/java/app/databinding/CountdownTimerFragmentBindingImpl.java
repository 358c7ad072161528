/*
 * Concrete binding for the countdown-timer layout. The two-argument constructor maps the view tree
 * into a 16-slot array, and the array constructor casts those slots into the abstract superclass's
 * view fields, turning slot 2 into a nested included-layout binding. It then clears the tags on
 * two mapped views, tags the root and schedules a first rebind. With no variables to bind, that
 * rebind only clears the dirty flags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.security.vpn.android.metro.R;

public class CountdownTimerFragmentBindingImpl extends CountdownTimerFragmentBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // Covers slots 2 through 15; slots 0 and 1 have no entry in this map.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.cl_timer, 2);
        viewIdMap.put(R.id.layout_content_scroll, 3);
        viewIdMap.put(R.id.iv_text, 4);
        viewIdMap.put(R.id.iv_sub_img, 5);
        viewIdMap.put(R.id.tv_discount, 6);
        viewIdMap.put(R.id.tv_percent, 7);
        viewIdMap.put(R.id.tv_off, 8);
        viewIdMap.put(R.id.tv_total_price, 9);
        viewIdMap.put(R.id.tv_month_price, 10);
        viewIdMap.put(R.id.tv_other_sub, 11);
        viewIdMap.put(R.id.btn_to_sub, 12);
        viewIdMap.put(R.id.tv_sub, 13);
        viewIdMap.put(R.id.tv_protocol, 14);
        viewIdMap.put(R.id.close, 15);
    }
    public long dirtyFlags = -1L;
    public CountdownTimerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 16 is the array length, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    public CountdownTimerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so slot 1 goes to clTimer as the
        // second view and slot 0 goes to layoutContentScroll as the seventh.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[2] != null) ? app.databinding.LayoutCountdownTimerByTextBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.beldera.security.vpn.widget.ObservableScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags on the views taken from slots 1 and 0; setRootTag then attaches this
        // binding to the root.
        this.clTimer.setTag(null);
        this.layoutContentScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1, and requestRebind afterwards schedules executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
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
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
