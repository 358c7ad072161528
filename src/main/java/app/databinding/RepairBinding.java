/*
 * Holds direct references to the thirteen views of R.layout.activity_repair. Among them are an
 * SVGAImageView from the svgaplayer library and four numbered pairs of TextView and
 * AppCompatImageView. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated tree. Overloads
 * without a component forward null to the deprecated ones that take it, and all fields are final,
 * set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class RepairBinding extends ViewDataBinding {
  public final AppCompatImageView closeRepairBtn;

  public final SVGAImageView ivSvga;

  public final TextView repairContentTv;

  public final AppCompatImageView repairIv1;

  public final AppCompatImageView repairIv2;

  public final AppCompatImageView repairIv3;

  public final AppCompatImageView repairIv4;

  public final TextView repairTitleTv;

  public final TextView repairTv1;

  public final TextView repairTv2;

  public final TextView repairTv3;

  public final TextView repairTv4;

  public final ConstraintLayout topLl;

  /**
   * Parameters run closeRepairBtn, ivSvga, repairContentTv, the four images, repairTitleTv, the
   * four texts, then topLl. A subclass must pass views in this order, since swapping two views of
   * the same type would compile but bind the wrong view.
   */
  public RepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeRepairBtn, SVGAImageView ivSvga, TextView repairContentTv,
      AppCompatImageView repairIv1, AppCompatImageView repairIv2, AppCompatImageView repairIv3,
      AppCompatImageView repairIv4, TextView repairTitleTv, TextView repairTv1, TextView repairTv2,
      TextView repairTv3, TextView repairTv4, ConstraintLayout topLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeRepairBtn = closeRepairBtn;
    this.ivSvga = ivSvga;
    this.repairContentTv = repairContentTv;
    this.repairIv1 = repairIv1;
    this.repairIv2 = repairIv2;
    this.repairIv3 = repairIv3;
    this.repairIv4 = repairIv4;
    this.repairTitleTv = repairTitleTv;
    this.repairTv1 = repairTv1;
    this.repairTv2 = repairTv2;
    this.repairTv3 = repairTv3;
    this.repairTv4 = repairTv4;
    this.topLl = topLl;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root (which may be
   * null) supplies only layout parameters.
   */
  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairBinding>inflateInternal(inflater, R.layout.activity_repair, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RepairBinding>inflateInternal(inflater, R.layout.activity_repair, null, false, component);
  }

  /**
   * The cast in the two-argument form assumes view was inflated from R.layout.activity_repair.
   */
  public static RepairBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static RepairBinding bind(@NonNull View view, @Nullable Object component) {
    return (RepairBinding)bind(component, view, R.layout.activity_repair);
  }
}
