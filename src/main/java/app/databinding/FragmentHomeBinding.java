/*
 * Concrete binding for the home screen layout: it maps 31 view slots from the inflated tree,
 * passes most of them to FragmentMainBinding's constructor and keeps four more itself. The first
 * constructor runs mapBindings over the root with sViewsWithIds to fill the slot array. The second
 * constructor casts each slot, wraps include roots in their own bindings, clears tags and calls
 * invalidateAll. With no variables declared, the dirty flag only records that a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FragmentHomeBinding extends FragmentMainBinding {
  /**
   * Null tells mapBindings there are no included layouts to expand, so slots 2 to 8 hold plain
   * include root views found by id, and the second constructor binds each of them itself.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are slot indexes into the array mapBindings returns; for example
   * R.id.bottom_sheet fills slot 20, which the constructor casts to CurvedLayout. Slots 0 and 1
   * have no entry here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_connected_btn, 2);
    sViewsWithIds.put(R.id.layout_vip_discount_tip, 3);
    sViewsWithIds.put(R.id.layout_vip_expired_tip, 4);
    sViewsWithIds.put(R.id.layout_tip_set_account, 5);
    sViewsWithIds.put(R.id.layout_countdown_timer, 6);
    sViewsWithIds.put(R.id.layout_vip_expired_tip_connected, 7);
    sViewsWithIds.put(R.id.layout_server_select, 8);
    sViewsWithIds.put(R.id.iv_connected_bg, 9);
    sViewsWithIds.put(R.id.top_layout, 10);
    sViewsWithIds.put(R.id.tool_bar_index, 11);
    sViewsWithIds.put(R.id.iv_nav, 12);
    sViewsWithIds.put(R.id.iv_personal, 13);
    sViewsWithIds.put(R.id.iv_personal_icon, 14);
    sViewsWithIds.put(R.id.tv_home_title, 15);
    sViewsWithIds.put(R.id.iv_connect_bg, 16);
    sViewsWithIds.put(R.id.gift_cl, 17);
    sViewsWithIds.put(R.id.gift_iv, 18);
    sViewsWithIds.put(R.id.gift_close_iv, 19);
    sViewsWithIds.put(R.id.bottom_sheet, 20);
    sViewsWithIds.put(R.id.rv_index_list, 21);
    sViewsWithIds.put(R.id.pb_cl, 22);
    sViewsWithIds.put(R.id.progress_bar, 23);
    sViewsWithIds.put(R.id.circle_cpb, 24);
    sViewsWithIds.put(R.id.iv_btn_status, 25);
    sViewsWithIds.put(R.id.layout_bg_connect, 26);
    sViewsWithIds.put(R.id.tv_tips, 27);
    sViewsWithIds.put(R.id.tv_link_time, 28);
    sViewsWithIds.put(R.id.icon_enterprise_x, 29);
    sViewsWithIds.put(R.id.tv_pb_text, 30);
  }

  /**
   * Read from slot 1, which has no view id entry in sViewsWithIds.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final android.widget.TextView tvLinkTime;

  @NonNull
  public final android.widget.ImageView iconEnterpriseX;

  @NonNull
  public final android.widget.TextView tvPbText;

  public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 slots span indexes 0 to 30. A view placed in slot 31 would require raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  public FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow FragmentMainBinding's constructor order, not slot order: slot 20 goes first
    // as bottomSheet, and slot 0, the root, is passed twelfth as constraintLayout. The
    // localFieldCount of 0 matches onFieldChange, which watches no observable fields. An include
    // slot is wrapped with that include's bind only when mapBindings filled it; an empty slot
    // passes null.
    super(bindingComponent, root, 0
        , (com.beldera.security.vpn.widget.curved.CurvedLayout) bindings[20]
        , (com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[26]
        , bindings[2] != null ? IncludedConnectedButtonBinding.bind((View) bindings[2]) : null
        , bindings[6] != null ? LayoutCountdownTimerBinding.bind((View) bindings[6]) : null
        , bindings[8] != null ? AutoSelectServerBinding.bind((View) bindings[8]) : null
        , bindings[5] != null ? PersonalDialogTipBinding.bind((View) bindings[5]) : null
        , bindings[3] != null ? IncludedPanelBinding.bind((View) bindings[3]) : null
        , bindings[4] != null ? IncludedListBinding.bind((View) bindings[4]) : null
        , bindings[7] != null ? IncludedListBinding.bind((View) bindings[7]) : null
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[27]
        );
        // constraintLayout is the root from slot 0. Clearing its tag and layoutRoot's tag removes
        // the values mapBindings read, and setRootTag then ties root to this binding.
        this.constraintLayout.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.tvLinkTime = (android.widget.TextView) bindings[28];
        this.iconEnterpriseX = (android.widget.ImageView) bindings[29];
        this.tvPbText = (android.widget.TextView) bindings[30];
        setRootTag(root);
        // Runs last, so the dirty flag is set only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only dirty state this binding tracks; requestRebind then schedules
        // executeBindings, which clears it again.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until the next executeBindings. The read uses the same
        // lock that guards every write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so both the id and the value are ignored and every call
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so binding only clears the flag, and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field change means no observable change ever requests a
        // rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
