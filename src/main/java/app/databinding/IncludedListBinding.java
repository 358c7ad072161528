package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a tip bar included in the home layouts (fragment_main, fragment_index). Its callers read only the root.
 */
public final class IncludedListBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private IncludedListBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedListBinding bind(@NonNull View rootView) {
    return new IncludedListBinding(rootView);
  }
}
