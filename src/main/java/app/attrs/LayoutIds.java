/*
 * Twenty int constants, each a compile-time constant that javac inlines into callers, so reading
 * one never initializes this class.
 */
package app.attrs;

/**
 * 布局资源ID表 类
 */
public final class LayoutIds
{
    public static final int resIdLayout01 = 2131493093;

    public static final int resIdLayout02 = 2131492958;

    public static final int resIdLayout03 = 2131492959;

    public static final int resIdLayout04 = 2131492960;

    public static final int resIdLayout05 = 2131493062;

    public static final int resIdLayout06 = 2131493064;

    public static final int resIdLayout07 = 2131493065;

    public static final int resIdLayout08 = 2131493066;

    public static final int resIdLayout09 = 2131493077;

    public static final int resIdLayout10 = 2131493078;

    public static final int resIdLayout11 = 2131492950;

    public static final int resIdLayout12 = 2131493079;

    public static final int resIdLayout13 = 2131493060;

    /**
     * resIdLayout18 is declared between resIdLayout13 and resIdLayout14, so the suffix is only a
     * name, not a position in this list or an order of values.
     */
    public static final int resIdLayout18 = 2131493061;

    public static final int resIdLayout14 = 2131493081;

    public static final int resIdLayout15 = 2131492951;

    public static final int resIdLayout16 = 2131493083;

    public static final int resIdLayout17 = 2131493086;

    public static final int resIdLayout19 = 2131493087;

    public static final int resIdLayout20 = 2131493092;
}
