/*
 * Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer, not served): an image view
 * that plays no SVGA animation; the app's own view animations run on it as on any view.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the (never started) SVGA playback; clear also empties the image. */
    public void stopAnimation(boolean clear) {
        clearAnimation();
        if (clear) setImageDrawable(null);
    }
}
