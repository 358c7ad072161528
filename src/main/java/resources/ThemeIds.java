/*
 * Holds a single theme resource id as a compile-time integer constant.
 */
package resources;

public final class ThemeIds {
    public static final int themeId = 2131755743;
}
