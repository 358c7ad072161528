/*
 * Holds direct references to the four views of R.layout.activity_faq. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * already inflated tree. The overloads without a component pass null to the deprecated ones that
 * take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class FaqBinding extends ViewDataBinding {
  public final FrameLayout flContent;

  public final ConstraintLayout rootLayout;

  public final View statusBarPlaceholder;

  public final TextView tvSendLog;

  /**
   * rootLayout comes first among the view parameters, ahead of flContent, statusBarPlaceholder and
   * tvSendLog. A subclass must keep this order so each view lands in its matching final field.
   */
  public FaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout flContent, View statusBarPlaceholder,
      TextView tvSendLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flContent = flContent;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvSendLog = tvSendLog;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaqBinding>inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching to one.
   */
  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FaqBinding>inflateInternal(inflater, R.layout.activity_faq, null, false, component);
  }

  public static FaqBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast assumes view was inflated from R.layout.activity_faq.
   */
  @Deprecated
  public static FaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (FaqBinding)bind(component, view, R.layout.activity_faq);
  }
}
