/*
 * Binds a traffic statistics layout to a TrafficItem. setModel stores the item, registers it for
 * change callbacks and sets dirty bit 0x1, and a change reported by the item sets the same bit
 * through onFieldChange. executeBindings takes and clears the flags under the lock. If the model
 * bit or the invalidate-all bit 0x2 is set, it reads the item's totals and title and writes them
 * to five TextViews through BindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.apps2.TrafficItem;

import com.beldera.security.vpn.util.ChartView;

import xyz.security.vpn.android.metro.R;

public class ChartBinding extends ChartDashboardBinding {

    /**
     * Maps layout ids to slots 6 to 25; slots 1 to 5 are absent, so mapBindings finds those views
     * through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a8w, 6);
        sViewsWithIds.put(R.id.r5, 7);
        sViewsWithIds.put(R.id.pf, 8);
        sViewsWithIds.put(R.id.rh, 9);
        sViewsWithIds.put(R.id.s0, 10);
        sViewsWithIds.put(R.id.s2, 11);
        sViewsWithIds.put(R.id.s1, 12);
        sViewsWithIds.put(R.id.q6, 13);
        sViewsWithIds.put(R.id.rx, 14);
        sViewsWithIds.put(R.id.rz, 15);
        sViewsWithIds.put(R.id.ry, 16);
        sViewsWithIds.put(R.id.xw, 17);
        sViewsWithIds.put(R.id.a8m, 18);
        sViewsWithIds.put(R.id.rt, 19);
        sViewsWithIds.put(R.id.w3, 20);
        sViewsWithIds.put(R.id.w4, 21);
        sViewsWithIds.put(R.id.w5, 22);
        sViewsWithIds.put(R.id.w6, 23);
        sViewsWithIds.put(R.id.kg, 24);
        sViewsWithIds.put(R.id.wo, 25);
    }

    public ChartBinding(u1508.u2bb_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    public ChartBinding(u1508.u2bb_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            , (ConstraintLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[19]
            , (View) bindings[14]
            , (View) bindings[16]
            , (View) bindings[15]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[11]
            , (AppCompatImageView) bindings[20]
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[25]
            , (ChartView) bindings[17]
            , (TextView) bindings[5]
            , (ChartView) bindings[18]
            , (LinearLayout) bindings[6]
            );
        // Clears the binding tags of the views found by tag, and of the root, once they are held
        // in fields.
        this.titleAppText.setTag(null);
        this.titleNetwork.setTag(null);
        this.totalDownloadText.setTag(null);
        this.totalUploadText.setTag(null);
        this.mboundView0.setTag(null);
        this.ssidText.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((TrafficItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change that arrives while the views
        // are being written sets a fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TrafficItem model = mModel;
        java.lang.String tt = null;
        java.lang.String rt = null;
        java.lang.String title = null;
        java.lang.String txUnit = null;
        java.lang.String rxUnit = null;
        // Mask 0x3 covers both the model bit and invalidate-all. Right after construction the
        // flags are 0x2, so the first pass runs even with no model set, and every string stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            // read traffic item totals
            tt = model != null ? model.getTxTotal() : null;
            rt = model != null ? model.getRxTotal() : null;
            // read traffic item title
            title = model != null ? model.getTitle() : null;
            // last four characters of each total
            int txUnitLastIndex = (tt != null ? tt.length() : 0) - 4;
            if (tt != null) txUnit = tt.substring(Math.max(0, txUnitLastIndex));
            int rxUnitLastIndex = (rt != null ? rt.length() : 0) - 4;
            if (rt != null) rxUnit = rt.substring(Math.max(0, rxUnitLastIndex));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The receive total goes to titleAppText and its unit to titleNetwork; the transmit
            // total and unit go to totalDownloadText and totalUploadText.
            BindingAdapters.setText(this.titleAppText, rt);
            BindingAdapters.setText(this.titleNetwork, rxUnit);
            BindingAdapters.setText(this.totalDownloadText, tt);
            BindingAdapters.setText(this.totalUploadText, txUnit);
            BindingAdapters.setText(this.ssidText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TrafficItem) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets the model bit and reports the change as handled; any other id returns
     * false and leaves the flags alone.
     */
    public final boolean onChangeModel(TrafficItem Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setModel(TrafficItem Model) {
        // Moves the change listener in slot 0 from any previous item to this one, so later changes
        // on the new item reach onFieldChange with local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 1, the id setVariable routes to
        // setModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
