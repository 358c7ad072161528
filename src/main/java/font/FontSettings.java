/*
 * Process-wide static flag choosing whether fonts load synchronously; it is false until set.
 */
package font;

public class FontSettings {
    public static boolean loadSynchronously;

    public static void setShouldLoadFontSynchronously(boolean should) {
        loadSynchronously = should;
    }

    public static boolean shouldLoadFontSynchronously() {
        return loadSynchronously;
    }
}
