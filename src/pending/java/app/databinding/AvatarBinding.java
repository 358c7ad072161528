/*
 * Binds one InstalledAppItem layout. The constructor maps the root and two ID'd views into a
 * three-slot array and passes them to AbstractAvatarBinding. Changes are tracked in mDirtyFlags:
 * bit 0x1 marks a model change and bit 0x2 marks a full invalidate. executeBindings only clears
 * the flags and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.apps2.InstalledAppItem;
import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class AvatarBinding extends AbstractAvatarBinding  {

    /**
     * Maps each layout ID to its slot in the bindings array. Slot 0 is reserved for the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.p0, 1);
        sViewsWithIds.put(R.id.l5, 2);
    }

    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are needed: the root plus the two ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in parameter order. bindings[2] is the avatar and bindings[1] is the
        // actions row. A local field count of 1 gives onFieldChange its single case, 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value of mDirtyFlags, so after construction
                // only the invalidate bit 0x2 is set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((InstalledAppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((InstalledAppItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed. That sets the model bit 0x1, and
     * returning true asks for a rebind. Any other fieldId is ignored.
     */
    public final boolean onChangeModel(InstalledAppItem Model, int fieldId) {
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
            mDirtyFlags = 0;
        }
    }
    /**
     * This only stores the model. It neither calls updateRegistration nor requestRebind, so
     * setting the model by itself schedules no rebinding.
     */
    public void setModel(InstalledAppItem Model) {
        this.mViewModel = Model;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
