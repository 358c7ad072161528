package font;

import android.graphics.Typeface;

/**
 * Outcome of a font lookup; a failure carries only an integer reason code.
 */
public abstract class FontResultCallback {
    /**
     * Called when the font is retrieved.
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean fromFileDir);

    /**
     * Called if the font retrieval fails.
     *
     * @param reason The reason for failure.
     */
    public abstract void onFontRetrievalFailed(int reason);
}
