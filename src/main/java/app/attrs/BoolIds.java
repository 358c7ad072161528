/*
 * Seven int constants, inlined at compile time into each class that reads them.
 */
package app.attrs;

/**
 * 资源ID表 类
 */
public final class BoolIds
{
    public static final int resIdBool01 = 2131231157;

    public static final int resIdBool02 = 2131231166;

    public static final int resIdBool03 = 2131231167;

    public static final int resIdBool04 = 2131230975;

    public static final int resIdBool05 = 2131231169;

    /**
     * Declared before resIdBool06, so names, not position, identify each value.
     */
    public static final int resIdBool07 = 2131231175;

    public static final int resIdBool06 = 2131231155;
}
