/*
 * Stand-in for net.center.blurview.ShapeBlurView (ShapeBlurView library, not served): the dialogs'
 * backdrop. It is a plain container here; nothing is blurred.
 */
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeBlurView extends FrameLayout {
    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
