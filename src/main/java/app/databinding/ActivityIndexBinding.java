/*
 * Holds typed references to the two containers of the activity_index layout, a FrameLayout and a
 * ConstraintLayout, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Each non-deprecated factory passes a null component to its
 * deprecated overload, which does the actual inflate or bind through the ViewDataBinding base
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ActivityIndexBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout constraintContainer;

    /**
     * Receives views a subclass has already located and stores them in final fields;
     * _localFieldCount goes to the base class as the number of observable fields it must track.
     */
    public ActivityIndexBinding(Object _bindingComponent , View _root, int _localFieldCount, android.widget.FrameLayout frameContainer, ConstraintLayout constraintContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.constraintContainer = constraintContainer;
    }

    public static ActivityIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
     }

    /**
     * With attachToRoot true the inflated layout becomes a child of root; with false, a non-null
     * root only supplies layout parameters to the new view.
     */
    @Deprecated
    public static ActivityIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
       return (ActivityIndexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_index, root, attachToRoot, component);
    }

    public static ActivityIndexBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static ActivityIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityIndexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_index, null, false, component);
    }


    public static ActivityIndexBinding bind(@NonNull android.view.View view) {
       DataBindingUtil.getDefaultComponent();
       return bind(view, null);
     }

    @Deprecated
    public static ActivityIndexBinding bind(@NonNull android.view.View view, @Nullable Object component) {
      return (ActivityIndexBinding)bind(component, view, xyz.security.vpn.android.metro.R.layout.activity_index);
     }

}
