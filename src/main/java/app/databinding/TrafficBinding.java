/*
 * Shows a TrafficStats model in a connected-time card: the rx and tx strings, the last four
 * characters of each, and a time string go into five text views. setM, or setVariable with id 1,
 * stores and observes the model and sets dirty bit 0x1, while invalidateAll sets 0x2. Either bit
 * makes executeBindings re-read the model and rewrite all five texts. Change events from the
 * observed model come in through onFieldChange and onChangeM, which set bit 0x1 only for fieldId
 * 0. The binding is one-way: no listener writes view text back into the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.security.vpn.util.ChartView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TrafficStats;

import xyz.security.vpn.android.metro.R;

public class TrafficBinding extends IndexCardItemConnectedTimeWithChartBinding {

    public static final IncludedLayouts includes = null;

    /**
     * Slots 6 to 25 are filled by view id; the constructor's casts rely on each id naming a view
     * of the cast type, such as the two ChartViews at 17 and 18.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.upload_ll, 6);
        viewsWithIds.put(R.id.layout_time, 7);
        viewsWithIds.put(R.id.layout_chart, 8);
        viewsWithIds.put(R.id.layout_v_line, 9);
        viewsWithIds.put(R.id.line_one, 10);
        viewsWithIds.put(R.id.line_two, 11);
        viewsWithIds.put(R.id.line_three, 12);
        viewsWithIds.put(R.id.layout_h_line, 13);
        viewsWithIds.put(R.id.line_h_one, 14);
        viewsWithIds.put(R.id.line_h_two, 15);
        viewsWithIds.put(R.id.line_h_three, 16);
        viewsWithIds.put(R.id.rx_chart_traffic, 17);
        viewsWithIds.put(R.id.tx_chart_traffic, 18);
        viewsWithIds.put(R.id.line, 19);
        viewsWithIds.put(R.id.ping_iv, 20);
        viewsWithIds.put(R.id.ping_ll, 21);
        viewsWithIds.put(R.id.ping_tv, 22);
        viewsWithIds.put(R.id.ping_unit_tv, 23);
        viewsWithIds.put(R.id.intro_tv, 24);
        viewsWithIds.put(R.id.repair_btn, 25);
    }

    public TrafficBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 26 views; slots 0 to 5 are not listed in viewsWithIds, so they come from
        // binding tags, and the rest come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    public TrafficBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, matching the single model slot 0; a view whose type
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 1
                , (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[24], (ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[8], (ConstraintLayout) bindings[13], (LinearLayout) bindings[7], (ConstraintLayout) bindings[9], (View) bindings[19]
                , (View) bindings[14], (View) bindings[16], (View) bindings[15], (View) bindings[10], (View) bindings[12], (View) bindings[11], (AppCompatImageView) bindings[20]
                , (ConstraintLayout) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[25], (ChartView) bindings[17], (TextView) bindings[5]
                , (ChartView) bindings[18], (LinearLayout) bindings[6]);
        this.textViewConnectedTime.setTag(null);
        this.textViewHours.setTag(null);
        this.textViewMinutes.setTag(null);
        this.textViewSeconds.setTag(null);
        this.layoutChart.setTag(null);
        this.textViewChartTitle.setTag(null);
        // Stores this binding as root's tag so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass; with no model
        // yet, that pass writes null into every bound text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 alone satisfies the 0x3 test, so a pending 0x1 needs no
                // keeping.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x2 left by invalidateAll before the first
        // pass.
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
        // Only id 1 is accepted; a value of another type throws ClassCastException, and other ids
        // return false with no state change.
        if (1 == variableId) {
            setM((TrafficStats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(TrafficStats M) {
        // Switches slot 0's observation to the new model, so events from a previously set
        // TrafficStats stop reaching onFieldChange; null just drops it.
        updateRegistration(0, M);
        this.mModel = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the model registered in setM; the count 1 given to the superclass leaves
            // no other slot to handle.
            case 0 :
                return onChangeM((TrafficStats) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeM(TrafficStats M, int fieldId) {
        // Only fieldId 0 marks the model dirty; any other id returns false and causes no rebind.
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
            // Snapshot and clear under the lock, so bits set by a concurrent setM during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTime = null;
        java.lang.String mTx = null;
        java.lang.String mRx = null;
        java.lang.String modelTxSubstringFromLengthMinus4ModelTxSubstringFromLengthMinus4 = null;
        java.lang.String modelRxSubstringFromLengthMinus4ModelRxSubstringFromLengthMinus4 = null;
        TrafficStats m = mModel;
        int modelTxLength = 0;
        int modelRxLength = 0;

        // With a null model, or a null rx or tx, the length stays 0 and becomes -4, but the null
        // checks skip substring, so the matching views get null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.time
                    mTime = m.getTime();
                    // read m.tx
                    mTx = m.getTx();
                    // read m.rx
                    mRx = m.getRx();
                }

                if (mTx != null) {
                    // read m.tx.length()
                    modelTxLength = mTx.length();
                }
                if (mRx != null) {
                    // read m.rx.length()
                    modelRxLength = mRx.length();
                }

                // read (m.tx.length()) - (4)
                modelTxLength = (modelTxLength) - (4);
                // read (m.rx.length()) - (4)
                modelRxLength = (modelRxLength) - (4);

                // Takes the last four characters: "123456" has length 6, index 2, giving "3456". A
                // non-null value shorter than four characters gives a negative index, which is
                // clamped to 0 so the whole value is shown.
                if (mTx != null) {
                    // read m.tx.substring((m.tx.length()) - (4))
                    modelTxSubstringFromLengthMinus4ModelTxSubstringFromLengthMinus4 = mTx.substring(Math.max(0, modelTxLength));
                }
                if (mRx != null) {
                    // read m.rx.substring((m.rx.length()) - (4))
                    modelRxSubstringFromLengthMinus4ModelRxSubstringFromLengthMinus4 = mRx.substring(Math.max(0, modelRxLength));
                }
        }
        // textViewConnectedTime shows rx, textViewHours its last four characters, textViewMinutes
        // tx, textViewSeconds its last four, and textViewChartTitle time; for example tx "1024KB"
        // appears whole and as "24KB".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textViewConnectedTime, mRx);
            TextViewBindingAdapter.setText(this.textViewHours, modelRxSubstringFromLengthMinus4ModelRxSubstringFromLengthMinus4);
            TextViewBindingAdapter.setText(this.textViewMinutes, mTx);
            TextViewBindingAdapter.setText(this.textViewSeconds, modelTxSubstringFromLengthMinus4ModelTxSubstringFromLengthMinus4);
            TextViewBindingAdapter.setText(this.textViewChartTitle, mTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
