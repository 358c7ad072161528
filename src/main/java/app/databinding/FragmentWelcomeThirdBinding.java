/*
 * Gives the third welcome screen typed references to its nineteen animated views and tracks
 * whether a rebind is pending. The public constructor has mapBindings walk the inflated tree into
 * a 20-slot array, placing each view by its id through sViewsWithIds. The private constructor then
 * casts slots 1 to 19 into the fields. mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock. No
 * variables or observable fields are bound, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

/**
 * Binds fragment_welcome_third: the views its screen animates, looked up by id.
 */
public class FragmentWelcomeThirdBinding extends ViewDataBinding {

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll replaces the initial -1
     * with 1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.spider_view goes to
     * slot 17, which the constructor casts to SVGAImageView for spiderView. No id maps to slot 0,
     * so no field reads it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bounce_view, 1);
        sViewsWithIds.put(R.id.btn, 2);
        sViewsWithIds.put(R.id.btn_glow, 3);
        sViewsWithIds.put(R.id.cloud1, 4);
        sViewsWithIds.put(R.id.cloud2, 5);
        sViewsWithIds.put(R.id.cloud3, 6);
        sViewsWithIds.put(R.id.float_view1, 7);
        sViewsWithIds.put(R.id.float_view2, 8);
        sViewsWithIds.put(R.id.float_view3, 9);
        sViewsWithIds.put(R.id.iv_cover, 10);
        sViewsWithIds.put(R.id.iv_light1, 11);
        sViewsWithIds.put(R.id.iv_light2, 12);
        sViewsWithIds.put(R.id.iv_light3, 13);
        sViewsWithIds.put(R.id.iv_light4, 14);
        sViewsWithIds.put(R.id.logo_view, 15);
        sViewsWithIds.put(R.id.spider_cl, 16);
        sViewsWithIds.put(R.id.spider_view, 17);
        sViewsWithIds.put(R.id.title_view1, 18);
        sViewsWithIds.put(R.id.title_view2, 19);
    }

    public final androidx.appcompat.widget.AppCompatImageView bounceView;
    public final android.widget.TextView btn;
    public final androidx.appcompat.widget.AppCompatImageView btnGlow;
    public final androidx.appcompat.widget.AppCompatImageView cloud1;
    public final androidx.appcompat.widget.AppCompatImageView cloud2;
    public final androidx.appcompat.widget.AppCompatImageView cloud3;
    public final androidx.appcompat.widget.AppCompatImageView floatView1;
    public final androidx.appcompat.widget.AppCompatImageView floatView2;
    public final androidx.appcompat.widget.AppCompatImageView floatView3;
    public final androidx.appcompat.widget.AppCompatImageView ivCover;
    public final androidx.appcompat.widget.AppCompatImageView ivLight1;
    public final androidx.appcompat.widget.AppCompatImageView ivLight2;
    public final androidx.appcompat.widget.AppCompatImageView ivLight3;
    public final androidx.appcompat.widget.AppCompatImageView ivLight4;
    public final androidx.appcompat.widget.AppCompatImageView logoView;
    public final androidx.constraintlayout.widget.ConstraintLayout spiderCl;
    public final com.opensource.svgaplayer.SVGAImageView spiderView;
    public final android.widget.TextView titleView1;
    public final android.widget.TextView titleView2;

    public FragmentWelcomeThirdBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots cover indexes 0 to 19. A view whose id is absent from the layout leaves its
        // slot null, and its field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view's class in the layout, or construction fails with a
     * ClassCastException.
     */
    private FragmentWelcomeThirdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bounceView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.btn = (android.widget.TextView) bindings[2];
        this.btnGlow = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.cloud1 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.cloud2 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.cloud3 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.floatView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.floatView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.floatView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.ivCover = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.ivLight1 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.ivLight2 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.ivLight3 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.ivLight4 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.logoView = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.spiderCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.spiderView = (com.opensource.svgaplayer.SVGAImageView) bindings[17];
        this.titleView1 = (android.widget.TextView) bindings[18];
        this.titleView2 = (android.widget.TextView) bindings[19];
        // Clears the root's tag, which mapBindings read while walking the layout.
        root.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the reads and writes in
        // hasPendingBindings and executeBindings on other threads.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and keeps neither, because no field here holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since the super call passes 0 local fields, so a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the pending flag. The
        // views keep whatever the layout and the screen code set on them.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
