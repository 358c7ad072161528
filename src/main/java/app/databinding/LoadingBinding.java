/*
 * Holds four views as final fields of an abstract ViewDataBinding that subclasses construct: two
 * images, a ProgressBar and a TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadingImage;

    /**
     * Typed as AppCompatImageView, unlike loadingImage, so callers reach the AppCompat subclass
     * without a cast.
     */
    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView loadingText;

    /**
     * Stores each view exactly as given, after the superclass has been initialized with the
     * component, root and local field count.
     */
    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView loadingImage, @NonNull AppCompatImageView logoImage,
            @NonNull ProgressBar progressBar, @NonNull TextView loadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingImage = loadingImage;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }
}
