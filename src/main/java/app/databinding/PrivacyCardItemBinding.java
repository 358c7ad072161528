/*
 * Holds typed references to five views of the privacy card item layout, together with a
 * ServerEndpoint model slot, and offers static factories that inflate or bind that layout.
 * Subclasses supply setM, and getM just reads the model field, which stays null until something
 * assigns it. The factories without a component call DataBindingUtil.getDefaultComponent, ignore
 * its result and forward null to the deprecated overloads. Those overloads pass
 * R.layout.index_card_item_privacy to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ServerEndpoint;

import xyz.security.vpn.android.metro.R;

public abstract class PrivacyCardItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivMore;
    public final ImageView ivPrivacyIcon;
    public final TextView tvCardTitle;
    public final TextView tvPrivacyTips;

    /**
     * Public and not final, so code can read or replace it directly without going through setM.
     */
    public ServerEndpoint model;

    public PrivacyCardItemBinding(
        Object bindingComponent,
        View root,
        int imageId,
        ConstraintLayout rootLayout,
        ImageView ivMore,
        ImageView ivPrivacyIcon,
        TextView tvCardTitle,
        TextView tvPrivacyTips
    ) {
        // imageId is forwarded as ViewDataBinding's count of observed local fields.
        super(bindingComponent, root, imageId);
        this.rootLayout = rootLayout;
        this.ivMore = ivMore;
        this.ivPrivacyIcon = ivPrivacyIcon;
        this.tvCardTitle = tvCardTitle;
        this.tvPrivacyTips = tvPrivacyTips;
    }

    /**
     * Each implementation decides whether assigning a model marks bindings dirty.
     */
    public abstract void setM(ServerEndpoint model);

    public ServerEndpoint getM() {
        return model;
    }

    public static PrivacyCardItemBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static PrivacyCardItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static PrivacyCardItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The root is inflated detached, so layout parameters declared on it in the XML are
        // ignored.
        return (PrivacyCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_privacy, null, false, bindingComponent);
    }

    @Deprecated
    public static PrivacyCardItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (PrivacyCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_privacy, parent, attachToParent, bindingComponent);
    }

    public static PrivacyCardItemBinding bind(android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static PrivacyCardItemBinding bind(View view, Object bindingComponent) {
        // The layout id selects which binding ViewDataBinding creates for the view, and the cast
        // assumes it is this type.
        return (PrivacyCardItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.index_card_item_privacy);
    }
}
