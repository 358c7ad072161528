/*
 * Holds direct references to the views of layout R.layout.activity_feedback_new, so callers can
 * reach them without findViewById. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that was already
 * inflated from it. The overloads without a component forward null to the deprecated overloads
 * that take one. A concrete subclass supplies the views through the constructor, and every field
 * is final and fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ActivityFeedbackNewBinding extends ViewDataBinding {
  public final CheckBox cbAgree;

  public final EditText evFeedbackSuggestion;

  public final EditText etFeedbackEmail;

  public final AppCompatImageView closeBtn;

  public final ImageView ivLoading;

  public final ConstraintLayout sendBtn;

  public final ConstraintLayout layoutContact;

  public final ConstraintLayout layoutEmail;

  public final ConstraintLayout layoutImage;

  public final ConstraintLayout layoutLog;

  public final ConstraintLayout layoutNetwork;

  public final ConstraintLayout layoutScreenshot;

  public final ConstraintLayout layoutType;

  public final RecyclerView rvPics;

  public final TextView tvBottomHint;

  public final TextView tvContentCount;

  public final TextView tvNetworkHint;

  public final TextView tvSubmitTip;

  public final TextView tvTip;

  public final TextView tvTitle;

  public final TextView tvTypeHint;

  public final View viewDivider;

  /**
   * The parameters arrive in a different order from the field declarations, starting with tvTitle
   * and ending with tvTip. A subclass must pass each view in this parameter order, or a field will
   * hold the wrong widget or fail its cast. _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  public ActivityFeedbackNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, CheckBox cbAgree, ConstraintLayout layoutContact,
      ConstraintLayout layoutType, ConstraintLayout layoutLog, ConstraintLayout layoutImage,
      ConstraintLayout layoutScreenshot, ConstraintLayout layoutEmail, AppCompatImageView closeBtn,
      TextView tvSubmitTip, EditText etFeedbackEmail, EditText evFeedbackSuggestion, TextView tvContentCount,
      TextView tvTypeHint, ImageView ivLoading, ConstraintLayout layoutNetwork, TextView tvNetworkHint,
      RecyclerView rvPics, ConstraintLayout sendBtn, TextView tvBottomHint, View viewDivider,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.cbAgree = cbAgree;
    this.layoutContact = layoutContact;
    this.layoutType = layoutType;
    this.layoutLog = layoutLog;
    this.layoutImage = layoutImage;
    this.layoutScreenshot = layoutScreenshot;
    this.layoutEmail = layoutEmail;
    this.closeBtn = closeBtn;
    this.tvSubmitTip = tvSubmitTip;
    this.etFeedbackEmail = etFeedbackEmail;
    this.evFeedbackSuggestion = evFeedbackSuggestion;
    this.tvContentCount = tvContentCount;
    this.tvTypeHint = tvTypeHint;
    this.ivLoading = ivLoading;
    this.layoutNetwork = layoutNetwork;
    this.tvNetworkHint = tvNetworkHint;
    this.rvPics = rvPics;
    this.sendBtn = sendBtn;
    this.tvBottomHint = tvBottomHint;
    this.viewDivider = viewDivider;
    this.tvTip = tvTip;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackNewBinding>inflateInternal(inflater, R.layout.activity_feedback_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout parameters
   * from a container until a caller adds it to one.
   */
  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackNewBinding>inflateInternal(inflater, R.layout.activity_feedback_new, null, false, component);
  }

  /**
   * Attaches to an existing tree; the cast in the two-argument form assumes view was inflated from
   * R.layout.activity_feedback_new.
   */
  public static ActivityFeedbackNewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityFeedbackNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackNewBinding)bind(component, view, R.layout.activity_feedback_new);
  }
}
