/*
 * Declares an abstract data-binding holder that extends ViewDataBinding and exposes one screen's
 * views as public final fields, among them a VerCodeEditText, a Toolbar, three LinearLayout panels
 * and several TextViews. The constructor passes the binding component, root view and local field
 * count to the parent, then stores each view it receives. A concrete subclass finds the views and
 * calls this constructor, so the fields are set once and never reassigned here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldera.security.vpn.widget.edit.VerCodeEditText;

public abstract class AbstractVerCodeBinding extends ViewDataBinding {
    // views
    public final TextView mHint;
    public final VerCodeEditText mCodeInput;
    public final LinearLayout mCodeRow;
    public final ImageView mBackIcon;
    public final LinearLayout mPanelOne;
    public final LinearLayout mPanelTwo;
    public final LinearLayout mPanelThree;
    public final Toolbar mToolbar;
    public final ConstraintLayout mRoot;
    public final TextView mTitle;
    public final TextView mSubtitle;
    public final TextView mMessage;
    public final TextView mAction;
    public final TextView mHelp;
    public final TextView mFooter;


    public AbstractVerCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hint, VerCodeEditText codeInput
        , LinearLayout codeRow, ImageView backIcon
        , LinearLayout panelOne, LinearLayout panelTwo
        , LinearLayout panelThree, Toolbar toolbar
        , ConstraintLayout root, TextView title
        , TextView subtitle, TextView message
        , TextView action, TextView help
        , TextView footer
    ) {
        // ViewDataBinding must be initialised before anything else. The views are then stored
        // strictly by parameter position. A caller that swaps two arguments of the same type, such
        // as two of the TextView ones, still compiles but binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.mHint = hint;
        this.mCodeInput = codeInput;
        this.mCodeRow = codeRow;
        this.mBackIcon = backIcon;
        this.mPanelOne = panelOne;
        this.mPanelTwo = panelTwo;
        this.mPanelThree = panelThree;
        this.mToolbar = toolbar;
        this.mRoot = root;
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mMessage = message;
        this.mAction = action;
        this.mHelp = help;
        this.mFooter = footer;
    }
}
