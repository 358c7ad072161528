/*
 * Holds a single layout resource id as a compile-time integer constant.
 */
package resources;

public final class LayoutIds {
    public static final int layoutId = 2131297242;
}
