/*
 * Binds a settings screen with many rows, switches, labels and an image, and has no variables. A
 * static map places 44 view IDs in slots 1 to 44 of a 45-slot array, with the root in slot 0. The
 * constructor casts each slot to its widget type and passes them to SettingsBinding3 in that
 * class's parameter order. It then keeps the root locally and sets one dirty bit that
 * executeBindings clears without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingregistry.DataBindingComponent;
import xyz.security.vpn.android.metro.R;

public class SettingsBinding4 extends SettingsBinding3  {

    /**
     * Each ID maps to a unique slot from 1 to 44. A slot number used twice would leave one view
     * unmapped.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.j1, 1);
        sViewsWithIds.put(R.id.qk, 2);
        sViewsWithIds.put(R.id.ql, 3);
        sViewsWithIds.put(R.id.wh, 4);
        sViewsWithIds.put(R.id.wg, 5);
        sViewsWithIds.put(R.id.a56, 6);
        sViewsWithIds.put(R.id.ox, 7);
        sViewsWithIds.put(R.id.oz, 8);
        sViewsWithIds.put(R.id.bh, 9);
        sViewsWithIds.put(R.id.bg, 10);
        sViewsWithIds.put(R.id.bf, 11);
        sViewsWithIds.put(R.id.q9, 12);
        sViewsWithIds.put(R.id.q_, 13);
        sViewsWithIds.put(R.id.oo, 14);
        sViewsWithIds.put(R.id.on, 15);
        sViewsWithIds.put(R.id.ol, 16);
        sViewsWithIds.put(R.id.om, 17);
        sViewsWithIds.put(R.id.qr, 18);
        sViewsWithIds.put(R.id.y8, 19);
        sViewsWithIds.put(R.id.y7, 20);
        sViewsWithIds.put(R.id.y6, 21);
        sViewsWithIds.put(R.id.qz, 22);
        sViewsWithIds.put(R.id.r0, 23);
        sViewsWithIds.put(R.id.a01, 24);
        sViewsWithIds.put(R.id.y5, 25);
        sViewsWithIds.put(R.id.a00, 26);
        sViewsWithIds.put(R.id.a3l, 27);
        sViewsWithIds.put(R.id.pu, 28);
        sViewsWithIds.put(R.id.pv, 29);
        sViewsWithIds.put(R.id.hh, 30);
        sViewsWithIds.put(R.id.y4, 31);
        sViewsWithIds.put(R.id.hg, 32);
        sViewsWithIds.put(R.id.a8n, 33);
        sViewsWithIds.put(R.id.a8q, 34);
        sViewsWithIds.put(R.id.a89, 35);
        sViewsWithIds.put(R.id.wd, 36);
        sViewsWithIds.put(R.id.wf, 37);
        sViewsWithIds.put(R.id.we, 38);
        sViewsWithIds.put(R.id.a6u, 39);
        sViewsWithIds.put(R.id.qx, 40);
        sViewsWithIds.put(R.id.qy, 41);
        sViewsWithIds.put(R.id.zj, 42);
        sViewsWithIds.put(R.id.zh, 43);
        sViewsWithIds.put(R.id.zi, 44);
    }
    // views
    public final ConstraintLayout mRoot;

    public SettingsBinding4(DataBindingComponent bindingComponent, View root) {
        // 45 slots cover the root plus the 44 ID'd views. The array must be at least one larger
        // than the highest slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    public SettingsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; the first one, for
        // example, is the Switch in slot 11. Each cast has to match the widget the layout inflates
        // at that slot, otherwise construction throws ClassCastException. A local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Switch) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[43]
            , (android.widget.Switch) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.Switch) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        // The root comes from slot 0 and is stored here rather than in the parent.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. It replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
