package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the top block included in fragment_subscription. Its callers read only the root.
 */
public final class LayoutTopBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private LayoutTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    return new LayoutTopBinding(rootView);
  }
}
