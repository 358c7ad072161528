/*
 * Data-binding class for a form layout with an edit field, four image views, a text view and a
 * linear layout, with no variables or observed fields. Its constructors take an array of root
 * views. mapBindings scans all of them, the first becomes the superclass root, and setRootTag
 * receives the whole array. The dirty flag is set by invalidateAll, reported by hasPendingBindings
 * and only cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.FixedEditText;

import xyz.security.vpn.android.metro.R;

public class EditFormBinding extends TextBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        // These fill slots 1 to 7 of the bindings array. The constructor reads slot 3 (R.id.hz) as
        // the FixedEditText, slot 7 (R.id.op) as the TextView, slot 1 (R.id.px) as the
        // LinearLayout and the remaining slots as ImageViews, with slot 0 as the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.px, 1);
        sViewsWithIds.put(R.id.ml, 2);
        sViewsWithIds.put(R.id.hz, 3);
        sViewsWithIds.put(R.id.nl, 4);
        sViewsWithIds.put(R.id.nk, 5);
        sViewsWithIds.put(R.id.mi, 6);
        sViewsWithIds.put(R.id.op, 7);
    }

    public EditFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // The 8 covers slot 0 plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public EditFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        // The image views go to the superclass in slot order 6, 2, 5, 4, so any change to the id
        // mapping above must be matched in this call.
        super(bindingComponent, root[0], 0, (FixedEditText) bindings[3], (ImageView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[7], (LinearLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
