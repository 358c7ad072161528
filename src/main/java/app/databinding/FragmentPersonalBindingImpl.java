/*
 * Builds a FragmentPersonalBinding from an inflated view tree. Fifty-three view ids are registered
 * to slots 1 to 53, and mapBindings fills a 54-slot array with the root in slot 0. The constructor
 * casts each slot and passes it to the parent in the parent's parameter order. After wiring, a
 * single dirty-flag word drives the library's rebind cycle. Because nothing is bound, setVariable,
 * executeBindings and onFieldChange do no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each put gives one view id a fixed slot, and every bindings[n] index in the constructor must
    // match the number given here. Adding or removing a view therefore means renumbering both here
    // and in the casts, and changing the 54 passed to mapBindings.
    sViewsWithIds.put(R.id.layout_content_scroll, 1);
    sViewsWithIds.put(R.id.layout_top_bg, 2);
    sViewsWithIds.put(R.id.layout_vip_info, 3);
    sViewsWithIds.put(R.id.personal_logo, 4);
    sViewsWithIds.put(R.id.tv_personal_user_name, 5);
    sViewsWithIds.put(R.id.personal_vip_tip_layout, 6);
    sViewsWithIds.put(R.id.img_personal_vip, 7);
    sViewsWithIds.put(R.id.tv_personal_vip_desc, 8);
    sViewsWithIds.put(R.id.tv_personal_exp_time, 9);
    sViewsWithIds.put(R.id.ly_btn_sub, 10);
    sViewsWithIds.put(R.id.btn_personal_renew, 11);
    sViewsWithIds.put(R.id.layout_statistics, 12);
    sViewsWithIds.put(R.id.tv_bottom, 13);
    sViewsWithIds.put(R.id.cl_statistics_top, 14);
    sViewsWithIds.put(R.id.cl11_bottom, 15);
    sViewsWithIds.put(R.id.tv_personal_connection_times, 16);
    sViewsWithIds.put(R.id.tv_bottom_11, 17);
    sViewsWithIds.put(R.id.cl12_bottom, 18);
    sViewsWithIds.put(R.id.tv_personal_protected_days, 19);
    sViewsWithIds.put(R.id.tv_bottom_12, 20);
    sViewsWithIds.put(R.id.cl21_bottom, 21);
    sViewsWithIds.put(R.id.tv_personal_adblock_times, 22);
    sViewsWithIds.put(R.id.tv_bottom_21, 23);
    sViewsWithIds.put(R.id.cl22_bottom, 24);
    sViewsWithIds.put(R.id.tv_personal_total_traffic, 25);
    sViewsWithIds.put(R.id.tv_personal_total_traffic_unit, 26);
    sViewsWithIds.put(R.id.tv_bottom_22, 27);
    sViewsWithIds.put(R.id.layout_power, 28);
    sViewsWithIds.put(R.id.privilege_tv, 29);
    sViewsWithIds.put(R.id.power_cl, 30);
    sViewsWithIds.put(R.id.iv_11, 31);
    sViewsWithIds.put(R.id.tv_11, 32);
    sViewsWithIds.put(R.id.iv_12, 33);
    sViewsWithIds.put(R.id.tv_12, 34);
    sViewsWithIds.put(R.id.iv_13, 35);
    sViewsWithIds.put(R.id.tv_13, 36);
    sViewsWithIds.put(R.id.iv_21, 37);
    sViewsWithIds.put(R.id.tv_21, 38);
    sViewsWithIds.put(R.id.iv_22, 39);
    sViewsWithIds.put(R.id.tv_22, 40);
    sViewsWithIds.put(R.id.iv_23, 41);
    sViewsWithIds.put(R.id.tv_23, 42);
    sViewsWithIds.put(R.id.iv_31, 43);
    sViewsWithIds.put(R.id.tv_31, 44);
    sViewsWithIds.put(R.id.iv_32, 45);
    sViewsWithIds.put(R.id.tv_32, 46);
    sViewsWithIds.put(R.id.iv_33, 47);
    sViewsWithIds.put(R.id.tv_33, 48);
    sViewsWithIds.put(R.id.top_layout, 49);
    sViewsWithIds.put(R.id.tool_bar_index, 50);
    sViewsWithIds.put(R.id.ly_back, 51);
    sViewsWithIds.put(R.id.ly_order, 52);
    sViewsWithIds.put(R.id.tv_home_title, 53);
  }
  /**
   * Every bit starts set, so hasPendingBindings is true from construction until executeBindings
   * clears it.
   */
  public long dirtyFlags = -1L;

  public FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 54 is 53 registered ids plus slot 0 for the root. For example,
    // tv_personal_user_name is registered as 5, so mapBindings stores that TextView in
    // bindings[5], which the constructor casts and passes as the second-to-last argument.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  public FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the real view classes. Slots 16, 19, 22 and 25 are DancingNumberView, slot
    // 1 is ObservableScrollView and slot 0, the root, is a ConstraintLayout. Any mismatch throws
    // ClassCastException during construction, and a misordered argument of the same type silently
    // binds the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.ImageView) bindings[45]
        , (android.widget.ImageView) bindings[47]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.beldera.security.vpn.widget.ObservableScrollView) bindings[1]
        , (android.widget.LinearLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[51]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[52]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (android.widget.TextView) bindings[29]
        , (androidx.appcompat.widget.Toolbar) bindings[50]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[53]
        , (com.beldera.security.vpn.widget.DancingNumberView) bindings[22]
        , (com.beldera.security.vpn.widget.DancingNumberView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (com.beldera.security.vpn.widget.DancingNumberView) bindings[19]
        , (com.beldera.security.vpn.widget.DancingNumberView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    // inviteLayout is a field declared in the parent. Its plain tag is cleared here, and
    // setRootTag then attaches this binding to root.
    this.inviteLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locking on this keeps writes to dirtyFlags visible to hasPendingBindings and
    // executeBindings, which read and clear the same word.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // The rebind is scheduled rather than run at once, so executeBindings happens later on the
    // library's own schedule.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared, so the value is dropped and any id reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, executing bindings only resets the dirty word to zero.
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A local field count of 0 was passed to super, so no fields are observed and every change is
    // reported as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

}
