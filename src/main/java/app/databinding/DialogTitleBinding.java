/*
 * Binds the dialog layout's views into typed fields. The two-argument constructor has mapBindings
 * fill a seven-slot array: slot 0 is the root, and slots 1 to 6 are the views listed in
 * viewsWithIds. The three-argument constructor then casts each slot to the type the superclass
 * constructor expects. The layout has no variables or observed fields, so a rebind only clears
 * mDirtyFlags and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.security.vpn.android.metro.R;

public class DialogTitleBinding extends ChangePasswordSuccessBinding {
    // included layout variables
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. These numbers must agree with the
     * indices the constructor reads: for example, btn_ok is slot 6 and is passed first to the
     * superclass.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_content, 1);
        viewsWithIds.put(R.id.layout_title, 2);
        viewsWithIds.put(R.id.dialog_tv_title, 3);
        viewsWithIds.put(R.id.tv_tips, 4);
        viewsWithIds.put(R.id.iv_icon, 5);
        viewsWithIds.put(R.id.btn_ok, 6);
    }
    // views
    public final ConstraintLayout rootLayout;


    public DialogTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public DialogTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            );
        // Slot 0 is the layout root, which is not listed in viewsWithIds. Clearing its tag removes
        // the marker mapBindings used to find it, and setRootTag then attaches this binding to
        // root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replaces that with the
        // single bit 0x1, and schedules a rebind.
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
            // Nothing is bound, so clearing the flags under the lock is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
