/*
 * Binds the web page screen's views for FragmentSubHtmlBinding. mapBindings fills a nine-slot
 * array: slot 0 is the FrameLayout root, and slots 1 to 8 are the views in viewsWithIds. The
 * three-argument constructor passes them to the superclass in its parameter order. There are no
 * variables or observed fields, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class WebErrorBinding extends FragmentSubHtmlBinding {
    // included layout variables
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The slot numbers are the indices the constructor reads. btn_to_contact_us is 5 and goes
     * first, matching the btnToContactUs parameter; btn_to_re_load is 4 and goes second.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fl_webView, 1);
        viewsWithIds.put(R.id.layout_error, 2);
        viewsWithIds.put(R.id.tv_error_url, 3);
        viewsWithIds.put(R.id.btn_to_re_load, 4);
        viewsWithIds.put(R.id.btn_to_contact_us, 5);
        viewsWithIds.put(R.id.layout_loading, 6);
        viewsWithIds.put(R.id.progress_bar, 7);
        viewsWithIds.put(R.id.tv_loading_tips, 8);
    }
    // views
    public final FrameLayout webViewFrame;


    public WebErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public WebErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // The root is stored separately from flWebView, which receives fl_webView from slot 1.
        this.webViewFrame = (FrameLayout) bindings[0];
        this.webViewFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules a rebind; hasPendingBindings
        // stays true until executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
