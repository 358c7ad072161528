/*
 * Declares typed fields for the proxy rule screen's views, including a nested binding for a
 * bottom-sheet header, and static factories tied to R.layout.activity_proxy_rule. The constructor
 * forwards the component, the root and the count to ViewDataBinding, then copies each of the
 * sixteen remaining arguments into a final field. That argument order is therefore the contract
 * with any subclass. Factories without a component fetch DataBindingUtil.getDefaultComponent,
 * discard it and forward null, and the deprecated overloads do the inflation or binding and cast
 * the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.security.vpn.android.metro.R;

public abstract class ProxyRuleBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView addIcon;
    public final TextView addText;
    /**
     * A binding object, not a view, and ProxyRuleBindingImpl passes null here when its matching
     * view is absent, so check for null before use.
     */
    public final BottomSheetProxyListSelectedBinding toolbar;
    public final RelativeLayout headerLayout;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clGlobalProxy;
    public final ConstraintLayout clSelectProxy;
    public final ImageView globalProxyIcon;
    public final ImageView selectProxyIcon;
    /**
     * Typed only as View, so any widget-specific call needs a cast.
     */
    public final android.view.View line;
    public final RecyclerView rvProxyList;
    public final android.view.View sheetTop;
    public final TextView globalContentText;
    public final TextView globalTitleText;
    public final TextView selectContentText;
    public final TextView selectTitleText;

    public ProxyRuleBinding(
        Object bindingComponent,
        View root,
        int imageId,
        androidx.appcompat.widget.AppCompatImageView addIcon,
        TextView addText,
        BottomSheetProxyListSelectedBinding toolbar,
        RelativeLayout headerLayout,
        ConstraintLayout clBottom,
        ConstraintLayout clGlobalProxy,
        ConstraintLayout clSelectProxy,
        ImageView globalProxyIcon,
        ImageView selectProxyIcon,
        android.view.View line,
        RecyclerView rvProxyList,
        android.view.View sheetTop,
        TextView globalContentText,
        TextView globalTitleText,
        TextView selectContentText,
        TextView selectTitleText
    ) {
        // imageId travels to ViewDataBinding as its count of observed local fields.
        super(bindingComponent, root, imageId);
        this.addIcon = addIcon;
        this.addText = addText;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.clBottom = clBottom;
        this.clGlobalProxy = clGlobalProxy;
        this.clSelectProxy = clSelectProxy;
        this.globalProxyIcon = globalProxyIcon;
        this.selectProxyIcon = selectProxyIcon;
        this.line = line;
        this.rvProxyList = rvProxyList;
        this.sheetTop = sheetTop;
        this.globalContentText = globalContentText;
        this.globalTitleText = globalTitleText;
        this.selectContentText = selectContentText;
        this.selectTitleText = selectTitleText;
    }

    public static ProxyRuleBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Null picks the (LayoutInflater, Object) overload, so the inflated root is not attached
        // to any parent.
        return inflate(inflater, null);
    }

    public static ProxyRuleBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // A parent with attachToParent false still supplies the root's layout parameters; true
        // also adds the root to that parent.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static ProxyRuleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ProxyRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_proxy_rule, null, false, bindingComponent);
    }

    @Deprecated
    public static ProxyRuleBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (ProxyRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_proxy_rule, parent, attachToParent, bindingComponent);
    }

    public static ProxyRuleBinding bind(android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ProxyRuleBinding bind(View view, Object bindingComponent) {
        // Attaches to an existing view, and the layout id decides which binding class
        // ViewDataBinding builds.
        return (ProxyRuleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_proxy_rule);
    }
}
