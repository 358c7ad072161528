package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the connect button included in fragment_main. Its callers read only the root.
 */
public final class IncludedConnectedButtonBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private IncludedConnectedButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedConnectedButtonBinding bind(@NonNull View rootView) {
    return new IncludedConnectedButtonBinding(rootView);
  }
}
