package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the panel included in the home layouts (fragment_main, fragment_index). Its callers read only the root.
 */
public final class IncludedPanelBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private IncludedPanelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    return new IncludedPanelBinding(rootView);
  }
}
