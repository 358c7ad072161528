/*
 * Concrete binding for SettingsBinding6. It maps the settings layout's views into a 22-slot array,
 * with slots 2 to 21 found by view id and slots 0 and 1 by binding tag. It reorders them into the
 * superclass constructor and wraps slot 2 as an included MainContentBinding. There are no
 * observable local fields and no variables take part in binding. invalidateAll sets bit 0x1, and
 * executeBindings only clears the flags without touching any view.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DataBindingComponent;

import com.beldera.security.vpn.widget.ObservableScrollView;

import xyz.security.vpn.android.metro.R;

public class SettingsItemBinding2 extends SettingsBinding6 {

    /**
     * Each entry maps a view id to its slot in the bindings array. The slot values 2 to 21 fix
     * which view each superclass field receives.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rc, 2);
        sViewsWithIds.put(R.id.po, 3);
        sViewsWithIds.put(R.id.xt, 4);
        sViewsWithIds.put(R.id.eu, 5);
        sViewsWithIds.put(R.id.jc, 6);
        sViewsWithIds.put(R.id.jd, 7);
        sViewsWithIds.put(R.id.dd, 8);
        sViewsWithIds.put(R.id.qc, 9);
        sViewsWithIds.put(R.id.mr, 10);
        sViewsWithIds.put(R.id.a7g, 11);
        sViewsWithIds.put(R.id.n6, 12);
        sViewsWithIds.put(R.id.a5t, 13);
        sViewsWithIds.put(R.id.cs, 14);
        sViewsWithIds.put(R.id.r_, 15);
        sViewsWithIds.put(R.id.d_, 16);
        sViewsWithIds.put(R.id.a6k, 17);
        sViewsWithIds.put(R.id.a2r, 18);
        sViewsWithIds.put(R.id.a2m, 19);
        sViewsWithIds.put(R.id.se, 20);
        sViewsWithIds.put(R.id.dc, 21);
    }

    public SettingsItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots hold indexes 0 to 21: the 20 id-mapped views plus the two tag-mapped ones at 0
        // and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    public SettingsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is registered for change callbacks. Slot 1 becomes
        // profileLayout and slot 0 becomes headerLayout. Slot 2 is wrapped with
        // MainContentBinding.bind when present and passed as null otherwise.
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
                , bindings[2] != null ? MainContentBinding.bind((View) bindings[2]) : null
                , (LinearLayout) bindings[20]
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[19]
                , (ConstraintLayout) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[11]
        );
        // Both views were located by tag, and their tags are cleared now that they are held in
        // fields.
        this.profileLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; it just makes hasPendingBindings true
            // until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no change callback can apply, so false is always
        // returned.
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass only resets the flags, so hasPendingBindings returns false afterwards; no view
        // is updated here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
