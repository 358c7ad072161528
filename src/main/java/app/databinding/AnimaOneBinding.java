package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the first animation block included in layout_subscribe_top. Its callers read only the root.
 */
public final class AnimaOneBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private AnimaOneBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimaOneBinding bind(@NonNull View rootView) {
    return new AnimaOneBinding(rootView);
  }
}
