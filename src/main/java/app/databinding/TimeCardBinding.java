/*
 * Shows a TimeItem's time text in unitText and keeps it current. setVariable or setM stores the
 * model and registers it as observed slot 0, and a whole-object change on the model arrives
 * through onFieldChange. Either path sets bit 0 of mDirtyFlags and leads to a rebind.
 * executeBindings then takes and clears the flags under the lock and, when bit 0 or bit 1 is set,
 * reads getTime and writes it to unitText. The other views are only located and handed to the
 * superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.TimeItem;

import xyz.security.vpn.android.metro.R;

public class TimeCardBinding extends FreeLimitBinding {
    // included layout variables
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 and 1, the root and unitText, are not listed by id here.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_card_title, 2);
        viewsWithIds.put(R.id.circular_progressBar, 3);
        viewsWithIds.put(R.id.tv_current_time, 4);
        viewsWithIds.put(R.id.layout_unlimited, 5);
        viewsWithIds.put(R.id.layout_share, 6);
        viewsWithIds.put(R.id.layout_shared, 7);
    }


    public TimeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    public TimeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setM fills with the model under local field id
        // 0.
        super(bindingComponent, root, 1
            , (CircularProgressBar) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the tags on the root and unitText, removing the markers used to locate them.
        this.rootLayout.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x2, so the first executeBindings passes the
        // 0x3 test and writes unitText even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the model variable, and any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setM((TimeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(TimeItem M) {
        // Moves observation to the new model, so changes on a previously set model no longer reach
        // onFieldChange.
        updateRegistration(0, M);
        this.model = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners observing this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeInfo((TimeItem) _mLocalFieldObject, fieldId);
        }
        return false;
    }
    public final boolean onChangeTimeInfo(TimeItem TimeInfo, int fieldId) {
        // Only field id 0, the whole-object change notification, marks the binding dirty. Any
        // other field id returns false and sets no flag.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a flag set during the view update below is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTimeTime = null;
        app.model.TimeItem timeInfo = model;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 0x2, so the time is
        // read. With a null model, mTimeTime stays null, and null is what setText receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (timeInfo != null) {
                mTimeTime = timeInfo.getTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.unitText, mTimeTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* bit 0 (0x1L): model set or changed
       bit 1 (0x2L): full rebind requested */
}
