/*
 * Binds the web page layout. It finds a web view container, an error panel with its URL text and
 * two buttons, and a loading panel with a progress bar and tip text. Eight ids map to slots 1 to
 * 8, mapBindings fills a 9-slot array with the root FrameLayout in slot 0, and the constructor
 * passes the cast views to FragmentHtmlBinding. The only state kept here is dirtyFlags, which is
 * set to 1 on construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

public class WebViewBinding extends FragmentHtmlBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(R.id.fl_webView, 1);
    sViewIdMap.put(R.id.layout_error, 2);
    sViewIdMap.put(R.id.tv_error_url, 3);
    sViewIdMap.put(R.id.btn_to_re_load, 4);
    sViewIdMap.put(R.id.btn_to_contact_us, 5);
    sViewIdMap.put(R.id.layout_loading, 6);
    sViewIdMap.put(R.id.progress_bar, 7);
    sViewIdMap.put(R.id.tv_loading_tips, 8);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public WebViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
  }

  public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order: slot 5 (btn_to_contact_us) comes
    // first, then slot 4 (btn_to_re_load), then slot 1 (fl_webView).
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  @Override
  public void executeBindings() {
    // Clears dirtyFlags to 0 under the lock, so hasPendingBindings returns false until
    // invalidateAll sets it again.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
