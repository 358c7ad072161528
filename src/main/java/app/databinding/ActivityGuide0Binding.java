/*
 * Holds typed references to the eighteen views of the activity_guide0 layout and provides static
 * factories that inflate or bind that layout. Each factory ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.activity_guide0, then casts the result to this
 * abstract type. A concrete subclass such as ActivityGuide0BindingImpl does the actual view
 * lookup. The overloads without a component argument call DataBindingUtil.getDefaultComponent and
 * then pass null as the component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ActivityGuide0Binding extends ViewDataBinding {


    public final android.widget.ImageView appIv;

    public final android.widget.ImageView appIv2;

    public final android.widget.TextView btnNext;

    /**
     * bubble1, bubble2 and page2Bubble1 share the BubbleLayout type, so only their position in the
     * constructor decides which view each field receives.
     */
    public final com.beldera.security.vpn.util.BubbleLayout bubble1;

    public final com.beldera.security.vpn.util.BubbleLayout bubble2;

    /**
     * Six ConstraintLayout fields (clGuide1, guidePage1, guidePage2, page1GuideCl, page2Cl1,
     * page2Cl2) are told apart only by argument position. Swapping two of them still compiles but
     * wires the wrong views.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clGuide1;

    public final androidx.constraintlayout.widget.ConstraintLayout guidePage1;

    public final androidx.constraintlayout.widget.ConstraintLayout guidePage2;

    public final androidx.constraintlayout.widget.ConstraintLayout page1GuideCl;

    public final com.beldera.security.vpn.util.BubbleLayout page2Bubble1;

    public final androidx.constraintlayout.widget.ConstraintLayout page2Cl1;

    public final androidx.constraintlayout.widget.ConstraintLayout page2Cl2;

    public final android.widget.TextView page2GuideTitle1;

    public final android.widget.TextView page2GuideTitle2;

    public final android.widget.Switch page2Switch1;

    public final android.widget.Switch page2Switch2;

    public final androidx.recyclerview.widget.RecyclerView rv;

    public final android.widget.TextView tvGuide2;

    /**
     * Views are taken in alphabetical order of field name, not layout order. For example,
     * ActivityGuide0BindingImpl passes bindings[4] as appIv and bindings[1] as guidePage1.
     */
    public ActivityGuide0Binding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView appIv, android.widget.ImageView appIv2, android.widget.TextView btnNext, com.beldera.security.vpn.util.BubbleLayout bubble1, com.beldera.security.vpn.util.BubbleLayout bubble2, androidx.constraintlayout.widget.ConstraintLayout clGuide1, androidx.constraintlayout.widget.ConstraintLayout guidePage1, androidx.constraintlayout.widget.ConstraintLayout guidePage2, androidx.constraintlayout.widget.ConstraintLayout page1GuideCl, com.beldera.security.vpn.util.BubbleLayout page2Bubble1, androidx.constraintlayout.widget.ConstraintLayout page2Cl1, androidx.constraintlayout.widget.ConstraintLayout page2Cl2, android.widget.TextView page2GuideTitle1, android.widget.TextView page2GuideTitle2, android.widget.Switch page2Switch1, android.widget.Switch page2Switch2, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvGuide2
    ) {
        // localFieldCount goes straight to the base class, and the shown subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.appIv = appIv;
        this.appIv2 = appIv2;
        this.btnNext = btnNext;
        this.bubble1 = bubble1;
        this.bubble2 = bubble2;
        this.clGuide1 = clGuide1;
        this.guidePage1 = guidePage1;
        this.guidePage2 = guidePage2;
        this.page1GuideCl = page1GuideCl;
        this.page2Bubble1 = page2Bubble1;
        this.page2Cl1 = page2Cl1;
        this.page2Cl2 = page2Cl2;
        this.page2GuideTitle1 = page2GuideTitle1;
        this.page2GuideTitle2 = page2GuideTitle2;
        this.page2Switch1 = page2Switch1;
        this.page2Switch2 = page2Switch2;
        this.rv = rv;
        this.tvGuide2 = tvGuide2;
    }

    public static ActivityGuide0Binding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityGuide0Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityGuide0Binding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for view against the activity_guide0 layout
        // id. The cast throws ClassCastException if the library returns a binding of another type.
        return (ActivityGuide0Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_guide0);
    }

    @Deprecated
    public static ActivityGuide0Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot pass through unchanged and keep the same meaning as in
        // LayoutInflater.inflate.
        return (ActivityGuide0Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide0, root, attachToRoot, bindingComponent);
    }

    public static ActivityGuide0Binding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityGuide0Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null root and false, the inflated view comes back unattached and without parent
        // layout params.
        return (ActivityGuide0Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide0, null, false, bindingComponent);
    }

}
