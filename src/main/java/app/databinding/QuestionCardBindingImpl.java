/*
 * Concrete binding for a card layout with twelve id-mapped views and one variable, m, a
 * ConnectionStatusCard. The dirty word uses two bits: 0x1 is set when the observed model reports
 * that field 0 changed, and 0x2 is set by invalidateAll. setVariable routes id 1 to setM, which
 * stores the model in the base class's model field. executeBindings clears every flag without
 * writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class QuestionCardBindingImpl extends QuestionCardItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 are the indices the constructor casts; with the root at slot 0, the array
        // has 13 entries.
        sViewsWithIds.put(R.id.layout_default, 1);
        sViewsWithIds.put(R.id.tv_card_title, 2);
        sViewsWithIds.put(R.id.tv_question_tips, 3);
        sViewsWithIds.put(R.id.layout_btn, 4);
        sViewsWithIds.put(R.id.layout_btn_bad, 5);
        sViewsWithIds.put(R.id.tv_bad, 6);
        sViewsWithIds.put(R.id.layout_btn_good, 7);
        sViewsWithIds.put(R.id.tv_like, 8);
        sViewsWithIds.put(R.id.layout_good, 9);
        sViewsWithIds.put(R.id.tv_to_web_title, 10);
        sViewsWithIds.put(R.id.tv_to_web_home, 11);
        sViewsWithIds.put(R.id.layout_bad, 12);
    }

    public QuestionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public QuestionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single case in
        // onFieldChange. The casts then follow the parent's parameter order, so slot 12
        // (layout_bad) comes second, right after the root.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the model bit 0x1, so a full invalidation stays distinct from a
                // model change. Any nonzero word counts as pending.
                mDirtyFlags = 0x2L;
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
        // 1 is the binding id of the variable m
        if (1 == variableId) {
            // A non-null value of another type passed under id 1 throws ClassCastException here.
            setM((app.model.ConnectionStatusCard) variable);
        }
        else {
            // Unknown ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable app.model.ConnectionStatusCard M) {
        // Only stores the reference; it changes no dirty bit and does not call requestRebind.
        this.model = M;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((app.model.ConnectionStatusCard) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(app.model.ConnectionStatusCard Model, int fieldId) {
        // Field id 0 sets bit 0x1, so flags of 0x2 become 0x3 and true is returned. Any other
        // field id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Both bits are cleared without reading the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
