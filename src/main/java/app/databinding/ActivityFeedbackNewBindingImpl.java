/*
 * Concrete binding for the feedback layout. It locates 22 views, hands them to the
 * ActivityFeedbackNewBinding constructor, and then runs the dirty-flag cycle of the data binding
 * base. The static table maps view IDs to slots in the array that mapBindings builds, and the
 * second constructor casts each slot to the view type its superclass parameter expects. The layout
 * has no bound expressions, so a binding pass does no view work and only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class ActivityFeedbackNewBindingImpl extends ActivityFeedbackNewBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot index for mapBindings. Slot 0 is not listed; it is read below as
   * the root ConstraintLayout. Each number here must match the index that the constructor casts.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with all bits set and is replaced through invalidateAll in the constructor. A nonzero
   * value means a binding pass is pending. It is read and written only inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.cl_feedback_root, 1);
    sViewsWithIds.put(R.id.close_btn, 2);
    sViewsWithIds.put(R.id.feedback_title_tv, 3);
    sViewsWithIds.put(R.id.feedback_content_tv, 4);
    sViewsWithIds.put(R.id.cl_content, 5);
    sViewsWithIds.put(R.id.cl_email, 6);
    sViewsWithIds.put(R.id.et_feedback_email, 7);
    sViewsWithIds.put(R.id.tv_feedback_email_error, 8);
    sViewsWithIds.put(R.id.cl_suggestion, 9);
    sViewsWithIds.put(R.id.ev_feedback_suggestion, 10);
    sViewsWithIds.put(R.id.count_tv, 11);
    sViewsWithIds.put(R.id.cl_img, 12);
    sViewsWithIds.put(R.id.add_photo_title_tv, 13);
    sViewsWithIds.put(R.id.photo_count_tv, 14);
    sViewsWithIds.put(R.id.rv_pics, 15);
    sViewsWithIds.put(R.id.space, 16);
    sViewsWithIds.put(R.id.cl_bottom, 17);
    sViewsWithIds.put(R.id.send_btn, 18);
    sViewsWithIds.put(R.id.iv_loading, 19);
    sViewsWithIds.put(R.id.send_tv, 20);
    sViewsWithIds.put(R.id.check_btn, 21);
  }

  public ActivityFeedbackNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the slot count, one more than the highest index (21) in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public ActivityFeedbackNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[13]
        , (CheckBox) bindings[21]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[9]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[11]
        , (EditText) bindings[7]
        , (EditText) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (ImageView) bindings[19]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[14]
        , (RecyclerView) bindings[15]
        , (ConstraintLayout) bindings[18]
        , (TextView) bindings[20]
        , (View) bindings[16]
        , (TextView) bindings[8]
        );
    this.layoutNetwork.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass is scheduled right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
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
}
