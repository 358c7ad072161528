/*
 * Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer, not served): the shared parser
 * only keeps the context it is given; no SVGA file is parsed, as SVGAImageView plays none.
 */
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    private static final SVGAParser shared = new SVGAParser();
    private Context context;

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
