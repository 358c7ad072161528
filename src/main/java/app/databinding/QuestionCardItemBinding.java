/*
 * Holds typed references to thirteen views of the question card item layout and a
 * ConnectionStatusCard model, plus static factories for R.layout.index_card_item_question. A
 * subclass must implement setM, and getM returns whatever the public model field holds, which is
 * null until assigned. Inflate and bind overloads without a component call
 * DataBindingUtil.getDefaultComponent, drop the result and delegate with null. Every path
 * therefore ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, followed by a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ConnectionStatusCard;

import xyz.security.vpn.android.metro.R;

public abstract class QuestionCardItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout optionsLayout;
    public final LinearLayout tagsLayout;
    public final LinearLayout actionsLayout;
    public final ConstraintLayout expandLayout;
    public final ConstraintLayout detailLayout;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView tipText;
    public final TextView linkText;
    public final TextView moreText;
    public final TextView countText;

    /**
     * Public and not final, so it can be replaced directly, and a direct write bypasses whatever
     * the subclass's setM does.
     */
    public ConnectionStatusCard model;

    public QuestionCardItemBinding(
        Object bindingComponent,
        View root,
        int imageId,
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        LinearLayout optionsLayout,
        LinearLayout tagsLayout,
        LinearLayout actionsLayout,
        ConstraintLayout expandLayout,
        ConstraintLayout detailLayout,
        TextView titleText,
        TextView contentText,
        TextView tipText,
        TextView linkText,
        TextView moreText,
        TextView countText
    ) {
        // imageId is forwarded as ViewDataBinding's count of observed local fields, and the
        // thirteen views are stored exactly as given, including any nulls.
        super(bindingComponent, root, imageId);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.optionsLayout = optionsLayout;
        this.tagsLayout = tagsLayout;
        this.actionsLayout = actionsLayout;
        this.expandLayout = expandLayout;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.tipText = tipText;
        this.linkText = linkText;
        this.moreText = moreText;
        this.countText = countText;
    }

    /**
     * The implementation decides whether assigning a model schedules a rebind.
     */
    public abstract void setM(ConnectionStatusCard model);

    public ConnectionStatusCard getM() {
        return model;
    }

    public static QuestionCardItemBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Null resolves to the (LayoutInflater, Object) overload, so the root is inflated without
        // a parent.
        return inflate(inflater, null);
    }

    public static QuestionCardItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // With attachToParent false the parent only supplies layout parameters; with true the root
        // is also added to that parent.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static QuestionCardItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (QuestionCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_question, null, false, bindingComponent);
    }

    @Deprecated
    public static QuestionCardItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast relies on this layout id mapping to this binding type.
        return (QuestionCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.index_card_item_question, parent, attachToParent, bindingComponent);
    }

    public static QuestionCardItemBinding bind(android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static QuestionCardItemBinding bind(View view, Object bindingComponent) {
        // Binds a view that was already inflated from this layout, rather than inflating a new
        // one.
        return (QuestionCardItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.index_card_item_question);
    }
}
