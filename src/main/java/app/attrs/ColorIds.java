/*
 * Six int constants with no logic; readers get the literal value compiled into their own class
 * file.
 */
package app.attrs;

/**
 * 颜色资源ID表 类
 */
public final class ColorIds
{
    public static final int resIdColor01 = 2131100260;

    public static final int resIdColor02 = 2131100283;

    public static final int resIdColor03 = 2131100284;

    public static final int resIdColor04 = 2131099759;

    public static final int resIdColor05 = 2131100287;

    public static final int resIdColor06 = 2131100233;
}
